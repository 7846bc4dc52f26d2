/*
 * Holds the text, colours, mode and background colour for a data-bound title view. The constructor
 * trims its text arguments and loads default colours from resources. Setters store new values and
 * notify binding properties so bound views refresh. Whether the subtitle is empty decides both the
 * subtitle's visibility and which margin dimension applies.
 */
package app.home.viewmodel;

import app.brand.strings.BrandTextFormatter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TitleViewModel extends BaseObservable {
  private final Context context;
  private String title;
  private String subtitle;
  private int primaryTextColor;
  private int secondaryTextColor;
  private int mode;
  private int backgroundColor;

  public TitleViewModel(Context mContext, String title, String subtitle) {
    this.context = mContext;
    // Both strings are trimmed before they are stored, so surrounding whitespace never reaches the
    // view.
    if (title != null) {
      title = title.trim();
    }

    if (subtitle != null) {
      subtitle = subtitle.trim();
    }

    // A null title leaves the field unset, so getTitle throws until setTitle is called.
    if (title != null) {
      this.title = title;
    }

    this.subtitle = subtitle;
    // The colours are resolved once from the context at construction; later changes come only
    // through the setters.
    this.primaryTextColor = ContextCompat.getColor(this.context, 2131099937);
    this.secondaryTextColor = ContextCompat.getColor(this.context, 2131099909);
    this.mode = 1;
  }

  /** Title without a subtitle. */
  public TitleViewModel(Context context, String title) {
    this(context, title, null);
  }

  // Default-arguments constructor: bit 2 defaults the title to "", bit 4 the subtitle to null.
  public TitleViewModel(Context context, String title, String subtitle, int mask, DefaultConstructorMarker marker) {
    // For example, mask 6 yields title "" and a null subtitle, while mask 0 passes both arguments
    // through.
    this(context, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? null : subtitle);
  }

  public final void setSubtitle(String subtitle) {
    // The argument must be non-null because it is trimmed directly. Four properties are notified
    // since visibility and margin depend on the subtitle.
    this.subtitle = subtitle.trim();
    this.notifyPropertyChanged(141);
    this.notifyPropertyChanged(140);
    this.notifyPropertyChanged(130);
    this.notifyPropertyChanged(131);
  }

  public final void setPrimaryTextColor(int primaryTextColor) {
    this.primaryTextColor = primaryTextColor;
    this.notifyPropertyChanged(137);
  }

  public final void setTitle(String title) {
    this.title = title.trim();
    this.notifyPropertyChanged(139);
  }

  public final void setMode(int mode) {
    // No notification is sent, so bound views keep the old mode until something else triggers a
    // refresh.
    this.mode = mode;
  }

  public final int getSecondaryTextColor() {
    return this.secondaryTextColor;
  }

  public final String getSubtitle() {
    return this.subtitle;
  }

  public final int getSubtitleVisibility() {
    // Returns GONE (8) or VISIBLE (0) from the same BrandTextFormatter check that getMarginResId
    // uses.
    return (BrandTextFormatter.isNullOrEmpty(this.subtitle) ? 8 : 0);
  }

  public final int getPrimaryTextColor() {
    return this.primaryTextColor;
  }

  public final String getTitle() {
    String title = this.title;
    if (title != null) {
      return title;
    }
    // Raised when no title was ever stored, for example after constructing with a null title.
    throw new UninitializedPropertyAccessException("title");
  }

  public final String getDefaultText() {
    String text = this.context.getString(this.getDefaultTextResId());
    return text;
  }

  public final int getDefaultTextResId() {
    return 2131886401;
  }

  public final float getMarginSize() {
    float marginSize = this.context.getResources().getDimension(this.getMarginResId());
    return marginSize;
  }

  public final int getMarginResId() {
    // Uses the same emptiness test as getSubtitleVisibility, so the margin switches together with
    // the subtitle's visibility.
    return (BrandTextFormatter.isNullOrEmpty(this.subtitle) ? 2131165785 : 2131165786);
  }

  public final int getMode() {
    return this.mode;
  }

  public final void setSecondaryTextColor(int secondaryTextColor) {
    this.secondaryTextColor = secondaryTextColor;
    this.notifyPropertyChanged(9);
  }

  public final int getBackgroundColor() {
    return this.backgroundColor;
  }

  /** Background colour of the toolbar; the garage switches it with its edit mode. */
  public final void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    // notifyChange refreshes every bound property rather than only the background colour.
    this.notifyChange();
  }

  /** The title is drawn in the primary text colour. */
  public final void setTitleColor(int titleColor) {
    // Delegates so the title colour and the primary text colour share one field and one
    // notification.
    setPrimaryTextColor(titleColor);
  }
}
