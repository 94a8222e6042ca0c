package com.weldemex.kuozhi.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WWUtilsTest {

    @Test
    public void decodeTurnsEscapesIntoTextAndLeavesTheRest() {
        assertEquals("课程 ok \\x \\u00zz \\u4f", WWUtils.decode("\\u8bfe\\U7a0b ok \\x \\u00zz \\u4f"));
    }

    @Test
    public void longMessagesAreLoggedDecodedIn4000CharacterChunks() {
        ShadowLog.clear();
        WWUtils.printLongMsg("\\u8bfe");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            body.append('a');
        }
        // The escape sits at raw offset 4000, so the 9000 raw characters go out as slices at 0,
        // 4000 and 8000, each tagged with its offset and decoded on its own, giving 4000, 3995 and
        // 1000 characters.
        body.replace(4000, 4006, "\\u8bfe");
        WWUtils.printLongMsg(body.toString());

        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals("bodyMsg====", logs.get(0).tag);
        // A message this short is logged whole under the bare tag and is still escaped.
        assertEquals("\\u8bfe", logs.get(0).msg);
        assertEquals(4, logs.size());
        assertEquals("bodyMsg====0", logs.get(1).tag);
        assertEquals(4000, logs.get(1).msg.length());
        assertEquals("bodyMsg====4000", logs.get(2).tag);
        assertEquals('课', logs.get(2).msg.charAt(0));
        assertEquals(3995, logs.get(2).msg.length());
        assertEquals(1000, logs.get(3).msg.length());
    }
}
