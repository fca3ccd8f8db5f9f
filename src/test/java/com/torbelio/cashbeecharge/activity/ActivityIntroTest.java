/*
 * Starts the intro with no saved state and checks that the container shows the service-choice
 * fragment, with one language row for each entry of the language_list array.
 */
package com.torbelio.cashbeecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnSelFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityIntroTest {

    @Test
    public void firstLaunchShowsTheServiceChoice() {
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        // idleFor moves the looper clock ahead, so steps posted with delays of up to two seconds
        // run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Fragment shown = intro.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof IntroForeighnSelFragment);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.fragment_container).getVisibility());
        RecyclerView languages = (RecyclerView) ((IntroForeighnSelFragment) shown).binding.languageList;
        assertEquals(intro.getResources().getStringArray(R.array.language_list).length, languages.getAdapter().getItemCount());
    }
}
