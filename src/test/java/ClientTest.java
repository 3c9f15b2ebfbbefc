/*
 * Drives Client.main end to end. Each test writes two grammar files into a temporary folder, one
 * at its root and one in a subfolder. It feeds scripted keyboard input through System.in, captures
 * System.out and checks the printed menu, sentences and warnings. The standard streams are swapped
 * for each run and put back after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClientTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * These are saved when the test instance is built, and JUnit builds one instance per test, so
     * restore puts back the streams that were in place before that test.
     */
    private final InputStream in = System.in;
    private final PrintStream out = System.out;

    @After
    public void restore()
    {
        System.setIn(in);
        System.setOut(out);
    }

    private String run(String typed) throws Exception
    {
        // With the default one.json, generating gives "first one." because the word fills the slot
        // and the space before the period is dropped.
        return run(typed, "{\"start\": [\"first <word> .\"], \"word\": [\"one\"]}");
    }

    private String run(String typed, String one) throws Exception
    {
        File top = folder.getRoot();
        Files.writeString(new File(top, "one.json").toPath(), one);
        Files.writeString(new File(folder.newFolder("more"), "two.json").toPath(), "{\"start\": [\"second <word> !\"], \"word\": [\"two\"]}");
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(typed.getBytes()));
        // Autoflush flushes the stream on each println, so the buffer holds the printed lines when
        // toString reads it.
        System.setOut(new PrintStream(captured, true));
        Client.main(new String[] { top.getPath() });
        return captured.toString();
    }

    @Test
    public void menuGeneratesFromBothFilesAndWarnsOnBadInput() throws Exception
    {
        // Script: 1 generates, and so does 2, then again after y, giving three generations. abc
        // triggers the numbers warning, while 9 and "1 2" trigger the invalid-choice warning. The
        // prompt shows at the start, after both n answers and after the three bad entries, six
        // times in all.
        String output = run("1\nn\n2\ny\nn\nabc\n9\n1 2\nq\n");
        // The two files may be listed in either order, so either label may take either number.
        assertTrue(output.contains("1. one.json") || output.contains("1. more/two.json"));
        assertTrue(output.contains("2. one.json") || output.contains("2. more/two.json"));
        assertTrue(output.contains("first one.\n"));
        assertTrue(output.contains("second two!\n"));
        // Split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of matches; ?, ( and ) are escaped because split takes a regex.
        assertEquals(3, output.split("Random sentence generated!\nWould you like another\\? \\(y/n\\)", -1).length - 1);
        assertEquals(1, output.split("Please make sure you only use numbers!", -1).length - 1);
        assertEquals(2, output.split("Please input a valid choice!", -1).length - 1);
        assertEquals(6, output.split("Which would you like to use\\?", -1).length - 1);
    }

    @Test
    public void unusableFileShowsTheMenuAgain() throws Exception
    {
        // Whichever number one.json has, the "n" after it is a bad choice and the other number generates.
        String output = run("1\nn\n2\nn\nq\n", "{not json");
        // Only two.json can produce this, since one.json is invalid JSON.
        assertTrue(output.contains("second two!\n"));
        assertTrue(output.endsWith("exiting program\n"));
    }

    @Test
    public void quitPrintsOnlyExitingProgram() throws Exception
    {
        String output = run("q\n");
        assertFalse(output.contains("Please make sure you only use numbers!"));
        assertTrue(output.endsWith("exiting program\n"));
    }
}
