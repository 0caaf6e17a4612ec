/*
 * Checks how JsonUtils turns JSON text into strings: getKeyMap maps each top-level key to text and
 * getList turns each array element into text, with nested values kept as compact JSON.
 */
package com.synono.game.sdk.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void keyMapGivesNumbersAsTextAndNestedValuesAsJson() {
        Map<String, String> map = JsonUtils.getKeyMap(
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"a\":1},\"list\":[1,\"b\"],\"none\":null}");
        assertEquals("0", map.get("code"));
        assertEquals("ok", map.get("msg"));
        assertEquals("{\"a\":1}", map.get("data"));
        assertEquals("[1,\"b\"]", map.get("list"));
        // A JSON null comes back as an empty string, while the number 0 comes back as "0".
        assertEquals("", map.get("none"));
    }

    @Test
    public void listGivesObjectsAsJson() {
        List<String> list = JsonUtils.getList("[\"gdt\",{\"id\":2},3]");
        assertEquals(Arrays.asList("gdt", "{\"id\":2}", "3"), list);
    }

    @Test
    public void nullOrBadInputGivesEmptyNeverNull() {
        assertTrue(JsonUtils.getKeyMap(null).isEmpty());
        // An array where an object is expected, or an object where an array is expected, gives an
        // empty result just like null input.
        assertTrue(JsonUtils.getKeyMap("[1]").isEmpty());
        assertTrue(JsonUtils.getList(null).isEmpty());
        assertTrue(JsonUtils.getList("{\"a\":1}").isEmpty());
    }
}
