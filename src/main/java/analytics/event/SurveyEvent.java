/*
 * Records whether a reader rated an article positively or negatively, as two nested event types
 * that both carry a section id, section title and chapter title. getProperties copies those three
 * strings into a map the event keeps and returns, under the SectionId, SectionTitle and
 * ChapterTitle keys. getEventName returns a full dotted name with no prefix added, and any other
 * subclass makes it throw. Events log under SurveyLogging with the default vendors.
 */
package analytics.event;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import analytics.vendor.EventParam;
import analytics.vendor.LoggingCategory;

public abstract class SurveyEvent implements AnalyticsEvent {

/**
 * Returned directly by getProperties, so the caller holds this live map; later calls rewrite the
 * same three keys.
 */
private final HashMap<String, Object> params = new HashMap<>();

private SurveyEvent() {

}

@NonNull
@Override
public LoggingCategory getLoggingType() {
    return LoggingCategory.SurveyLogging;
}

@NonNull
@Override
public List getVendors() {
    return AnalyticsEvent.VendorDefaults.getDefaultVendors(this);
}

@NonNull
@Override
public HashMap<String, Object> getProperties() {
    // The two subclasses are disjoint, so at most one branch writes; e.g. PositiveSurvey("s1",
    // "Brakes", "Safety") yields SectionId "s1", SectionTitle "Brakes" and ChapterTitle "Safety".
    if (this instanceof PositiveSurvey) {
        params.put(EventParam.SectionId.getKey(), ((PositiveSurvey) this).getSectionId());
        params.put(EventParam.SectionTitle.getKey(), ((PositiveSurvey) this).getSectionTitle());
        params.put(EventParam.ChapterTitle.getKey(), ((PositiveSurvey) this).getChapterTitle());
    } else if (this instanceof NegativeSurvey) {
        params.put(EventParam.SectionId.getKey(), ((NegativeSurvey) this).getSectionId());
        params.put(EventParam.SectionTitle.getKey(), ((NegativeSurvey) this).getSectionTitle());
        params.put(EventParam.ChapterTitle.getKey(), ((NegativeSurvey) this).getChapterTitle());
    }
    return this.params;
}

@NonNull
@Override
public String getEventName() {
    // The empty start value never reaches the return: each path either assigns a name or throws.
    String action = "";
    if (this instanceof PositiveSurvey) {
        action = "survey.article.postive";
    } else if (this instanceof NegativeSurvey) {
        action = "survey.article.negative";
    } else {
        throw new NoWhenBranchMatchedException();
    }
    return action;
}

/**
 * Each survey event is a new instance holding its three strings; the base class reads them through
 * the getters below.
 */
public static final class PositiveSurvey extends SurveyEvent {
    private final String sectionId;
    private final String sectionTitle;
    private final String chapterTitle;

    public PositiveSurvey(@NonNull String sectionId, @NonNull String sectionTitle, @NonNull String chapterTitle) {
        super();
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.chapterTitle = chapterTitle;
    }

    @NonNull
    public final String getChapterTitle() {
        return this.chapterTitle;
    }

    @NonNull
    public final String getSectionId() {
        return this.sectionId;
    }

    @NonNull
    public final String getSectionTitle() {
        return this.sectionTitle;
    }
}

public static final class NegativeSurvey extends SurveyEvent {
    private final String sectionId;
    private final String sectionTitle;
    private final String chapterTitle;

    public NegativeSurvey(
            @NonNull String sectionId, @NonNull String sectionTitle, @NonNull String chapterTitle) {
        super();
        this.sectionId = sectionId;
        this.sectionTitle = sectionTitle;
        this.chapterTitle = chapterTitle;
    }

    @NonNull
    public final String getChapterTitle() {
        return this.chapterTitle;
    }

    @NonNull
    public final String getSectionId() {
        return this.sectionId;
    }

    @NonNull
    public final String getSectionTitle() {
        return this.sectionTitle;
    }
}

}
