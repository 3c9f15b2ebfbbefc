/*
 * Checks that GrammarFactory returns null, rather than throwing, for a missing file.
 */
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GrammarFactoryTest
{
    @Test
    public void unreadablePathGivesNull()
    {
        assertNull(new GrammarFactory().generateGrammar("no/such/grammar.json"));
    }
}
