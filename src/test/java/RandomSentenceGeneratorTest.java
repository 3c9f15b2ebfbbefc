/*
 * Tests sentence generation from grammars written to a temporary JSON file. Each grammar is loaded
 * through GrammarFactory and expanded with a Random seeded at 42, so every run draws the same
 * choices.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RandomSentenceGeneratorTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String generate(String json) throws Exception
    {
        File file = folder.newFile("grammar.json");
        Files.writeString(file.toPath(), json);
        Grammar grammar = new GrammarFactory().generateGrammar(file.getPath());
        return new RandomSentenceGenerator(grammar).generateASentence(new Random(42));
    }

    @Test
    public void expandsEveryStartNestedWithPunctuationSpacing() throws Exception
    {
        String sentence = generate("{\"start\": [\"the <np> <verb> , then <verb> !\", \"<np> .\"],"
                + " \"np\": [\"<adj> dog\"], \"adj\": [\"big\"], \"verb\": [\"runs\"]}");
        // Both start alternatives appear in order, joined by a space, and the comma, exclamation
        // and period tokens lose the space before them. <np> expands to "<adj> dog", which expands
        // again.
        assertEquals("the big dog runs, then runs! big dog.", sentence);
    }

    @Test
    public void picksOneAlternativeWithTheGivenRandom() throws Exception
    {
        String sentence = generate("{\"start\": [\"<word>\"], \"word\": [\"a\", \"b\", \"c\", \"d\"]}");
        // The expected letter is the first nextInt(4) of a fresh Random(42), so this holds only if
        // the generator's first draw picks among the four alternatives.
        assertEquals(String.valueOf("abcd".charAt(new Random(42).nextInt(4))), sentence);
    }

    @Test
    public void unknownNonTerminalGivesNotFoundMarker() throws Exception
    {
        assertTrue(generate("{\"start\": [\"the <ghost>\"]}").contains("<ghost> NOT FOUND."));
    }
}
