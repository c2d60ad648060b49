/*
 * Starts TestActivity and checks that it has a support action bar and three buttons labelled Test
 * 1 to Test 3.
 */
package com.sc.installedapps.ui;

import android.content.Intent;

import com.sc.installedapps.PhoneTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class TestActivityTest extends PhoneTestBase {

    @Test
    public void testPageShowsItsToolbarAndThreeButtons() {
        // The intent names TestActivity explicitly in the app's context.
        TestActivity activity = start(TestActivity.class, new Intent(app, TestActivity.class));

        assertNotNull(activity.getSupportActionBar());
        assertEquals("Test 1", activity.btn_test1.getText().toString());
        assertEquals("Test 2", activity.btn_test2.getText().toString());
        assertEquals("Test 3", activity.btn_test3.getText().toString());
    }
}
