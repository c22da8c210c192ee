/*
 * Robolectric test that checks the action name and the name of the task built for two events and
 * an install id, then runs that task on the test thread and looks for its log line.
 */
package com.batch.android.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.batch.android.e.af;
import com.batch.android.f.a;
import com.batch.android.f.b;
import com.batch.android.m.a.o;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventsWebserviceTest {

    @Test
    public void namesItsActionAndBuildsTheTaskThatSendsTheEvents() {
        c webservice = new c(com.batch.android.j.c.e(), b.a.EVENTS);
        assertEquals("ba_event_ws_finished", webservice.a());
        af task = webservice.a(Arrays.asList(new a("start"), new a("level")), new o("install-1"));
        assertEquals("events.send", task.e());
        task.run();
        boolean sent = false;
        // |= keeps the flag set once any line under the "Batch" tag mentions both events and the
        // install id.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Batch")) {
            sent |= item.msg.contains("2 events for install-1");
        }
        assertTrue(sent);
    }
}
