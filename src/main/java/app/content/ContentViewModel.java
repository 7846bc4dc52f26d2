/*
 * Holds one question and answer pair for data binding; both strings are fixed at construction, so
 * nothing here ever calls for a re-bind.
 */
package app.content;

import androidx.databinding.BaseObservable;

/**
 * One question and its answer, shown by the FAQ detail screen.
 */
public final class ContentViewModel extends BaseObservable {
    private final String question;
    private final String answer;

    public ContentViewModel(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public final String getQuestion() {
        return question;
    }

    public final String getAnswer() {
        return answer;
    }
}
