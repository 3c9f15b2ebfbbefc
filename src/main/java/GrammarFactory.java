import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.util.Map;

public class GrammarFactory extends AbstractGrammarFactory {
    private Map<Integer, String> map;

    public GrammarFactory()
    {
        // Holds whatever Client.files refers to at the moment the factory is created.
        map = Client.files;
    }

    @Override
    public Grammar generateGrammar(String path)
    {
        // Stays null if the file cannot be read or is not valid JSON; the stack trace is printed instead.
        Grammar grammar = null;
        try
        {
            grammar = new Grammar(path);

        } catch (IOException | JSONException e)
        {
            e.printStackTrace();
        }
        return grammar;
    }
}
