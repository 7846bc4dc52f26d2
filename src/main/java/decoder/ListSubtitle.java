/*
 * A subtitle with a single event at time 0 that shows the same cue list at every non-negative time
 * and nothing before it.
 */
package decoder;

import androidx.media3.common.util.Assertions;

import androidx.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

final class ListSubtitle implements Subtitle {

    private final List cues;

    public ListSubtitle(List cues) {
        this.cues = cues;
    }


    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0; from 0 onward there is none, which is signalled
        // by -1.
        return timeUs < 0L ? 0 : -1;
    }


    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0L;
    }


    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0L ? this.cues : Collections.emptyList();
    }


    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
