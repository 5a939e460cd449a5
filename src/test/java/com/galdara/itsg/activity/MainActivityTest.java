package com.galdara.itsg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galdara.itsg.AppTestCase;
import com.galdara.itsg.fragment.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestCase {

    @Test
    public void showsHomeTabAfterLogin() {
        loginAs();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.getView() != null));
        assertNotNull(activity);
    }
}
