/*
 * Checks that DiscussionGroupFragment, added to a bare FragmentActivity's content area, creates a
 * view attached to the window.
 */
package com.weldemex.kuozhi.ui.study;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscussionGroupFragmentTest {

    @Test
    public void hostShowsTheDiscussionGroupLayout() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscussionGroupFragment fragment = new DiscussionGroupFragment();
        // commitNow runs the transaction at once, so the view exists for the assertion on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView().isAttachedToWindow());
    }
}
