/*
 * RecyclerView adapter that shows one text cell per character item and picks the cell background
 * from the item's type. setItems replaces the list and refreshes every row. A null list is stored
 * as an empty one, so getItemCount and binding never see null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class GuessAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Public and mutable. A direct change is not followed by notifyDataSetChanged, so rows redraw
     * only after setItems or another notify call.
     */
    public List<CharItem> items;

    public GuessAdapter(Context context, List<CharItem> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.guessidiomviewadapter_layout, parent, false);
        return new CharViewHolder(view);
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast always succeeds.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CharViewHolder holder = (CharViewHolder) viewHolder;
        CharItem item = items.get(position);
        int background;
        // Type 1 uses the answer background, type 2 the edit background, and any other value the
        // plain one. For example, type 0 shows guessidiom_char_tv_bg_no.
        switch (item.type) {
            case 1:
                background = R.drawable.guessidiom_anwser_bg;
                break;
            case 2:
                background = R.drawable.guessidiom_anwser_edit;
                break;
            default:
                background = R.drawable.guessidiom_char_tv_bg_no;
                break;
        }
        holder.textView.setBackground(context.getResources().getDrawable(background));
        holder.textView.setText(item.text);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void setItems(List<CharItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /**
     * One cell, holding the text to show and a type code chosen by the caller.
     */
    public static final class CharItem {
        public String text;
        public int type;

        public CharItem(String text, int type) {
            this.text = text;
            this.type = type;
        }
    }

    public final class CharViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public CharViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_char);
        }
    }
}
