/*
 * Runs a console loop that lists the files found under the folder given as the first argument,
 * reads a numbered choice, builds a Grammar from that file through the factory and prints random
 * sentences from it until the user answers "n". The folder is rescanned and the menu reprinted on
 * every pass, so the static files map always reflects the latest scan. Entering "q" at the menu
 * prompt ends the program.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class Client
{
    /**
     * Null until the first pass of the loop, then replaced by a fresh map from loadFolder on each
     * menu pass.
     */
    public static Map<Integer, String> files = null;
    /**
     * args[0] is the folder containing the grammar files.
     * @param args command line arguments
     */
    public static void main( String[] args )
    {
        String folder = args[0];
        String option = "";
        int choice = 0;

        AbstractGrammarFactory grammarFactory = new GrammarFactory();
        Scanner scan = new Scanner( System.in );
        do
        {
            try
            {
                // On an IOException only the trace is printed, files keeps its previous value and
                // the loop still goes on to read input.
                files = loadFolder(folder);
                mainMenu(files);
            } catch (IOException e)
            {
                e.printStackTrace();
            }

            // Only digits, spaces and minus pass the check below; "q" leaves the loop before it.
            option = scan.nextLine();
            if (option.equals("q")) break;
            // judge whether the input are numbers.
            if ( !option.matches("^[0-9 \\-]+$"))
            {
                System.out.println("Please make sure you only use numbers!");
            }
            else
            {
                System.out.println("system processing...");

                String fileName;
                try
                {
                    // The regex still admits strings like "1 2" or "--", which parseInt rejects;
                    // they fall to the catch below. Values such as "0" or "-1" parse but find no
                    // key, since keys start at 1, so both cases reach the invalid-choice message.
                    choice = Integer.parseInt(option);
                    fileName = files.get(choice);
                } catch (NumberFormatException e)
                {
                    fileName = null;
                }
                if ( fileName == null)
                {
                    System.out.println("Please input a valid choice!");
                }
                else
                {
                    // The key maps to a name relative to the folder, so joining them rebuilds a
                    // path the factory can open.
                    String path = folder + "/" + fileName;
                    Grammar grammar = grammarFactory.generateGrammar(path);
                    // The file is gone, unreadable or not valid JSON: show the menu again.
                    if (grammar == null) continue;
                    String another = "";
                    // Any answer other than "n" in either case, including an empty line, produces
                    // another sentence from the same grammar.
                    do
                    {
                        Random random = new Random();
                        RandomSentenceGenerator randomSentenceGenerator = new RandomSentenceGenerator(grammar);
                        System.out.println(randomSentenceGenerator.generateASentence(random));
                        System.out.println("Random sentence generated!");
                        System.out.println("Would you like another? (y/n)");
                        another = scan.nextLine();
                    }while (!another.equalsIgnoreCase("n"));
                }
            }
        }while (!option.equals("q"));
        System.out.println("exiting program");
    }

    private static void mainMenu(Map<Integer, String> files)
    {
        System.out.println("******************The following grammars are available: ******************");
        // Prints each key with its relative file name between the header and the prompt lines.
        for (Map.Entry<Integer,String> entry : files.entrySet())
        {
            System.out.println("-------------------------" + entry.getKey() + ". "
                    +entry.getValue()+"---------------------------------------");
        }
        System.out.println("******************Which would you like to use? (q to quit)****************");
    }

    public static Map<Integer, String> loadFolder(String path) throws IOException {
        List<File> files;
        // Try-with-resources closes the stream that Files.walk keeps open; the walk also yields
        // the root folder and subfolders, which isRegularFile drops.
        try (Stream<Path> walk = Files.walk(Paths.get(path)))
        {
            files = walk.filter(Files::isRegularFile).map(Path::toFile).collect(Collectors.toList());
        }
        // Numbers files 1..n in walk order, so three files get keys 1, 2, 3. Files.walk also
        // descends into subfolders, so the name is kept relative to the folder, e.g. "more/one.json".
        return IntStream.range(0,files.size()).boxed().collect(Collectors.toMap(i -> i+1,
                i-> Paths.get(path).relativize(files.get(i).toPath()).toString()));
    }
}
