/*
 * Tests how `DomainConfig` reads an asset. A missing file must yield empty strings and no domains
 * rather than throwing. The shipped config must keep the order of its domains, categories, levels
 * and texts, and keep every field as read.
 */
package app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomainConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aMissingAssetGivesEmptyFieldsAndNoDomains() {
        // Even for a missing asset, each string field is `""` rather than null and `domains` is an
        // empty list, so callers can use them without null checks.
        DomainConfig config = new DomainConfig(context, "missing.json");
        assertEquals("", config.title);
        assertEquals("", config.mobapp);
        assertEquals("", config.description);
        assertEquals("", config.aboutText);
        assertTrue(config.domains.isEmpty());
    }

    @Test
    public void entriesKeepTheirOrder() {
        DomainConfig config = new DomainConfig(context, "config.json");
        assertEquals("Sciences", config.domains.get(0).name);
        assertEquals("Languages", config.domains.get(1).name);
        // Config entries are reached as domain → category → level → text, each a list in file
        // order.
        DomainConfig.Category physics = config.domains.get(0).categories.get(1);
        assertEquals("Physics", physics.name);
        assertEquals("ic_physics", physics.icon);
        // The category type stays the string `"1"`, not a number.
        assertEquals("1", physics.type);
        DomainConfig.Level first = config.domains.get(0).categories.get(0).levels.get(0);
        assertEquals("Level 1", first.name);
        assertEquals("Basics", first.details);
        assertEquals(3, first.texts.size());
        assertEquals("Fractions", first.texts.get(1).key);
        assertEquals("https://example.org/math/fractions", first.texts.get(1).value);
        // A text whose value is empty is kept, with `""` as its value. The text list treats such
        // an entry as having no page to open.
        assertEquals("", first.texts.get(2).value);
    }
}
