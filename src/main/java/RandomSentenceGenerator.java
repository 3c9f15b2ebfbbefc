import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomSentenceGenerator
{
    private Grammar grammar;


    RandomSentenceGenerator(Grammar grammar)
    {
        this.grammar = grammar;
    }

    // The helper function for the generateASentence method.
    private void generatorHelper( List<String> start, List<String> result, Random random)
    {
        for ( String element : start)
        {
            // Tokens starting with "<" are non-terminals; the first and last characters are
            // dropped, so "<noun>" looks up "noun".
            if ( element.startsWith("<"))
            {
                String header = element.substring(1, element.length() - 1);
                List<List<String>> productions = grammar.getJsonArray(header);
                // A missing or empty production list inserts a NOT FOUND marker instead of
                // throwing.
                if ( !productions.isEmpty())
                {
                    // Picks one alternative uniformly and expands it depth-first, so terminals are
                    // appended in sentence order.
                    List<String> choice = productions.get(random.nextInt(productions.size()));
                    generatorHelper(choice, result, random);
                }
                else
                {
                    result.add("\n <" + header + "> NOT FOUND.\n");
                }
            }
            else
            {
                result.add(element);
            }
        }
    }



    /**
     * Given a grammar, generate an arbitrary sentence in the language of the grammar
     * @return the generated sentence
     */
    public String generateASentence(Random random) {

        // allResult stores all the string result for output.
        List<List<String>> allResult = new ArrayList<>();
        // each time get a new list for each start-tree
        List<List<String>> start = grammar.getJsonArray("start");
        // Each entry of the "start" array is expanded on its own into one paragraph.
        for ( List<String> eachStart : start)
        {
            List<String> result = new ArrayList<>();
            generatorHelper(eachStart, result, random);
            allResult.add(result);
        }

        // output the result
        StringBuilder sb = new StringBuilder();
        for ( List<String> paragraph : allResult)
        {
            for ( String w : paragraph)
            {
                sb.append(w + " ");
            }
            sb.append("\n");
        }
        // remove the space between words and punctuation.
        String newStr = sb.toString().replaceAll("\\s+(?=\\p{Punct})", "");
        // each punctuation followed by a whitespace.
		newStr = newStr.replaceAll("[,.!?;:]", "$0 ").replaceAll("\\s+", " ");
        // remove the last whitespace; an absent or empty "start" leaves nothing to remove.
        newStr = newStr.substring(0, Math.max(0, newStr.length()-1));
        // E.g. tokens the, dog, "." build "the dog . \n", which becomes "the dog.\n", then "the
        // dog. " after whitespace collapses, and finally "the dog.".
        return newStr;
    }
}
