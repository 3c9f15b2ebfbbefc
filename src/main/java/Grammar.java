/*
 * Reads a grammar file fully into memory and parses it as one JSON object at construction; each
 * getter then reads a named field from that object. Rule bodies are stored as strings and split on
 * single spaces into word lists, which RandomSentenceGenerator walks.
 */
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Grammar
{
    private String path;
    private JSONObject jsonObject;

    public Grammar(String path) throws IOException
    {
        this.path = path;
        String text = readFileAsString(path);
        // A parse failure surfaces as a JSONException, which GrammarFactory turns into a null
        // grammar.
        jsonObject = JSON.parseObject(text);
    }

    private static String readFileAsString(String pathFile) throws IOException
    {
        // The bytes are decoded with the platform default charset.
        return new String(Files.readAllBytes(Paths.get(pathFile)));
    }



    public String getGrammarTitle()
    {
        return jsonObject.getString("grammarTitle");
    }

    public String getGrammarDesc()
    {
        return jsonObject.getString("grammarDesc");
    }

    public List<String> getStart()
    {
        String start = jsonObject.getString("start");
        // Splitting on a single space means two spaces in a row, as in "A  B", leave an empty word
        // between them.
        String[] s = start.split(" ");
        return Arrays.asList(s);
    }


    public List<List<String>> getJsonArray(String header)
    {
        JSONArray jsonArray = jsonObject.getJSONArray(header);
        List<List<String>> res = new ArrayList<>();
        // A missing key gives an empty list, which the generator reports as NOT FOUND.
        if (jsonArray == null) return res;
        for ( Object o : jsonArray)
        {
            // Each element goes through toString, so a number in the array becomes its text form.
            String[] s = o.toString().split(" ");
            res.add(Arrays.asList(s));
        }
        return res;
    }


    public String getPath()
    {
        return this.path;
    }

}
