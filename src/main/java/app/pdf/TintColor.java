/*
 * Binds a list of PDF metadata to list rows, keeping one PdfViewModel per item in a list that runs
 * parallel to the metadata. setItems builds the view models and hooks their observable fields, so
 * that any change re-binds just that row. onBindViewHolder copies the current field values into
 * the row views and wires the cancel and row clicks. The edit flag is read at tap time, so
 * setEditMode needs no re-bind, and release empties both lists when the screen goes away.
 */
package app.pdf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.PdfMetadata;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the PDF manuals list (the list screen's adapter, under the name its binding gives
 * it). Each row is a PdfViewModel, shown with its icon and title: a tap opens the downloaded PDF
 * or starts its download, whose progress the row shows with a cancel button; in edit mode a tap
 * removes a downloaded PDF from the device instead.
 */
public final class TintColor extends RecyclerView.Adapter<TintColor.RowHolder> {
    /** Removes a downloaded PDF; set by the list's view model. */
    public interface RemoveListener {
        void remove(PdfMetadata pdfMetadata);
    }

    private final Context context;
    private final Subject downloadFailedSubject;
    private final RemoveListener removeListener;
    /**
     * items and rows are parallel: index i of both is the same PDF, and every method changes them
     * together.
     */
    private final List<PdfMetadata> items = new ArrayList<>();
    private final List<PdfViewModel> rows = new ArrayList<>();
    private boolean editMode;

    public TintColor(Context context, Subject downloadFailedSubject, RemoveListener removeListener) {
        this.context = context;
        this.downloadFailedSubject = downloadFailedSubject;
        this.removeListener = removeListener;
    }

    public final void setItems(List<PdfMetadata> pdfs) {
        items.clear();
        items.addAll(pdfs);
        rows.clear();
        for (PdfMetadata pdf : pdfs) {
            PdfViewModel row = new PdfViewModel(context, downloadFailedSubject);
            row.bindMetadata(pdf);
            // The position is fixed when the row is built, so a change on the third PDF's fields
            // always re-binds position 2; a changed list needs setItems again.
            int position = rows.size();
            // The icon tells a downloaded PDF from one to download; it changes as a download ends
            // or the PDF is removed. The download's state shows its button, progress or offline mark.
            Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // The sender goes along as a payload; since no payload-aware bind is
                    // overridden, RecyclerView runs the full onBindViewHolder.
                    notifyItemChanged(position, sender);
                }
            };
            for (Observable shown : new Observable[] {row.getIcon(), row.getDownloadButtonVisibility(),
                    row.getProgressVisibility(), row.getProgressPercent(), row.getOfflineVisibility()}) {
                shown.addOnPropertyChangedCallback(rebind);
            }
            rows.add(row);
        }
        notifyDataSetChanged();
    }

    public final void setEditMode(boolean editMode) {
        // No re-bind is needed, because the click listeners read this field at tap time.
        this.editMode = editMode;
    }

    /** Drops the rows when the screen is gone; running downloads go on in the background. */
    public final void release() {
        rows.clear();
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Every value is read fresh from the row's observables on each bind.
        PdfViewModel row = rows.get(position);
        PdfMetadata pdf = items.get(position);
        holder.title.setText((CharSequence) row.getTitle().get());
        holder.icon.setImageDrawable((Drawable) row.getIcon().get());
        holder.icon.setImageTintList((ColorStateList) row.getIconTint().get());
        holder.itemView.findViewById(R.id.pdf_download).setVisibility(row.getDownloadButtonVisibility().get());
        holder.itemView.findViewById(R.id.pdf_offline).setVisibility(row.getOfflineVisibility().get());
        ProgressBar progress = holder.itemView.findViewById(R.id.pdf_progress);
        progress.setVisibility(row.getProgressVisibility().get());
        progress.setProgress(row.getProgressPercent().get());
        View cancel = holder.itemView.findViewById(R.id.pdf_cancel);
        // Cancel shares the progress visibility, so it shows only while the progress bar shows.
        cancel.setVisibility(row.getProgressVisibility().get());
        cancel.setOnClickListener(view -> row.cancelDownload());
        holder.itemView.setOnClickListener(view -> {
            String path = pdf.getFilePath();
            // In edit mode only a PDF with a non-empty file path is removed, and the row then
            // re-reads the same metadata to refresh itself. In edit mode, a tap on a PDF that is
            // not on the device is ignored.
            if (editMode && path != null && !path.isEmpty()) {
                removeListener.remove(pdf);
                row.bindMetadata(pdf);
            } else if (!editMode) {
                row.onOpenClicked();
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView icon;

        RowHolder(View itemView) {
            super(itemView);
            // The title is the second child of the item layout's root, so list_item_pdf must have
            // a group root with that TextView at index 1.
            title = (TextView) ((ViewGroup) itemView).getChildAt(1);
            icon = itemView.findViewById(R.id.pdf_icon);
        }
    }
}
