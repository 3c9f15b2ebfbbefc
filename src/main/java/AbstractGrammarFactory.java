public abstract class AbstractGrammarFactory {
    /**
     * Builds a Grammar from a file path; GrammarFactory returns null when the file cannot be read
     * or is not valid JSON.
     */
    public abstract Grammar generateGrammar(String path);
}
