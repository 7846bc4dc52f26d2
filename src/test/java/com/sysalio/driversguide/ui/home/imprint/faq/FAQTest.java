/*
 * Opens the FAQ list directly, checks how many questions its adapter holds, and taps one. It then
 * builds the detail screen from the intent that tap started and looks for the question and its
 * answer there.
 */
package com.sysalio.driversguide.ui.home.imprint.faq;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithLocalServers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ: the list of questions, and a question's answer. */
@RunWith(RobolectricTestRunner.class)
public class FAQTest extends WithLocalServers {
    @Test
    public void theListShowsEveryQuestionAndATappedOneOpensItsAnswer() throws Exception {
        Activity list = Robolectric.buildActivity(FAQActivity.class).setup().get();
        LocalServers.settle(300);
        RecyclerView questions = Views.ofType(list.findViewById(R.id.fragment_container), RecyclerView.class);
        // The adapter's count covers every question, whether or not its row is laid out.
        assertEquals(18, questions.getAdapter().getItemCount());

        Views.withText(questions, "What does the app offer?").performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(FAQDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The intent from the list is passed in, so the detail activity receives the extras that
        // select the tapped question.
        Activity answer = Robolectric.buildActivity(FAQDetailActivity.class, detail).setup().get();
        LocalServers.settle(300);
        assertNotNull(Views.withText(answer.findViewById(R.id.fragment_container), "What does the app offer?"));
        assertNotNull(Views.withText(answer.findViewById(R.id.fragment_container),
                "It shows the owner's manual of your vehicle on your phone or tablet."));
    }
}
