package com.landalix.appbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inflates every layout of src/main/res under the app theme in an activity context.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsInflateTest {

    /** Layouts that use a view class not on the class path yet. This list must end empty. */
    private static final List<String> SKIPPED_UNTIL_THEIR_VIEW_CLASSES_EXIST = Arrays.asList(
            "app_item_tab4_circle_image",          // MSquareRelativeLayout, RoundImageView
            "zhio_activity_cloud_view",            // HWLayout, MySurfaceViewRender
            "zhio_activity_device_batch",          // HAutoScrollRecyclerView
            "zhio_activity_device_detail",         // RoundImageView
            "zhio_activity_select_phone",          // HAutoScrollRecyclerView
            "zhio_activity_setting",               // RoundImageView
            "zhio_fragment_main_tab1",             // TagFlowLayout
            "zhio_item_home_grid",                 // RoundImageView
            "zhio_item_home_grid_9",               // RoundImageView
            "zhio_item_home_single_card",          // RoundImageView
            "zhio_xpopup_cloud_switch_device");    // HAutoScrollRecyclerView

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);

        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (!new File("src/main/res/layout/" + name + ".xml").exists()
                    || SKIPPED_UNTIL_THEIR_VIEW_CLASSES_EXIST.contains(name)) {
                continue;
            }
            try {
                inflater.inflate(field.getInt(null), parent, false);
                inflated++;
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals("layouts that failed to inflate", new ArrayList<String>(), failures);
        assertTrue("too few layouts inflated: " + inflated,
                inflated + SKIPPED_UNTIL_THEIR_VIEW_CLASSES_EXIST.size() >= 124);
    }
}
