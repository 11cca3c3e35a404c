/*
 * Shows a puzzle in which two idioms cross in a four-column grid with their shared character left
 * blank, plus eight option buttons. setData checks its input, builds the grid cells with
 * buildGridDatas and hands them to the GuessAdapter, then fills and enables the options and
 * remembers the expected character. Invalid input is ignored; idioms that do not both contain the
 * character reset the view to a blank grid with disabled options. A tap on an option reports its
 * text, together with the stored expected character, to the OnAnswerListener set through
 * setListener.
 */
package com.talrarel.earnmoney.guessidiom;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationHelper;
import com.talrarel.earnmoney.R;
import unnamed.GuessAdapter;
import unnamed.GuessAdapter.CharItem;

public class GuessIdiomView extends LinearLayout {
    private TextView tvAnswer1;
    private TextView tvAnswer2;
    private TextView tvAnswer3;
    private TextView tvAnswer4;
    private TextView tvAnswer5;
    private TextView tvAnswer6;
    private TextView tvAnswer7;
    private TextView tvAnswer8;
    private RecyclerView recyclerView;
    View answerLayout;
    /**
     * Expected character of the current puzzle, passed to the listener on each option tap; setData
     * sets it to an empty string when it resets the view.
     */
    private String selectedWord;
    private OnAnswerListener listener;
    private TextView[] answerViews = new TextView[8];
    /**
     * Built lazily by getBlankDatas; the same sixteen-cell list serves the initial adapter and
     * every reset.
     */
    private List<CharItem> blankDatas;

    GuessAdapter adapter;
    TextView placeholderView = new TextView(getContext());

    public GuessIdiomView(@NonNull Context context) {
        this(context, null);
    }

    public GuessIdiomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessIdiomView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without attaching and added with addView only at the end of the
        // constructor, after all child lookups and listeners are set up.
        View view = LayoutInflater.from(context).inflate(R.layout.guessidiomview_layout, this, false);
        recyclerView = view.findViewById(R.id.list);
        answerLayout = view.findViewById(R.id.answer_layout);
        // Four spans per row give the 4x4 shape that buildGridDatas indexes as row * 4 + column.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                // Converts 13 dp to pixels. For density 2.0 this is 13 * 2.0 + 0.5 = 26.5, rounded
                // to 27 px.
                int offsetSpace = Math.round(13 * context.getResources().getDisplayMetrics().density
                    + 0.5f);
                int verticalOffsetSpace = Math.round(13 * context.getResources().getDisplayMetrics().density + 0.5f);
                int top = 0, left = 0, right = 0, bottom = 0;
                // Items 0 to 3 form the first row and get no top gap; later rows are pushed down
                // by the vertical spacing.
                if (itemPosition < 4) {
                    top = 0;
                }
                else {
                    top = verticalOffsetSpace;
                }

                // Positions 0, 4, 8 and 12 start a row and get no left gap, so horizontal spacing
                // appears only between columns; right and bottom stay 0.
                if (itemPosition % 4 == 0) {
                    left = 0;
                    right = 0;
                }
                else {
                    left = offsetSpace;
                    right = 0;
                }

                outRect.set(left, top, right, bottom);
            }
        });
        // The adapter starts on the blank list, so the grid shows sixteen empty cells before the
        // first setData.
        adapter = new GuessAdapter(context, getBlankDatas());
        recyclerView.setAdapter(adapter);
        tvAnswer1 = view.findViewById(R.id.tv_anwser1);
        tvAnswer2 = view.findViewById(R.id.tv_anwser2);
        tvAnswer3 = view.findViewById(R.id.tv_anwser3);
        tvAnswer4 = view.findViewById(R.id.tv_anwser4);
        tvAnswer5 = view.findViewById(R.id.tv_anwser5);
        tvAnswer6 = view.findViewById(R.id.tv_anwser6);
        tvAnswer7 = view.findViewById(R.id.tv_anwser7);
        tvAnswer8 = view.findViewById(R.id.tv_anwser8);

        AnimationHelper.addPressAnimation(tvAnswer1);
        AnimationHelper.addPressAnimation(tvAnswer2);
        AnimationHelper.addPressAnimation(tvAnswer3);
        AnimationHelper.addPressAnimation(tvAnswer4);
        AnimationHelper.addPressAnimation(tvAnswer5);
        AnimationHelper.addPressAnimation(tvAnswer6);
        AnimationHelper.addPressAnimation(tvAnswer7);
        AnimationHelper.addPressAnimation(tvAnswer8);
        tvAnswer1.setOnClickListener(v -> this.onAnswerClick(v));
        tvAnswer2.setOnClickListener(v -> this.onAnswerClick(v));
        tvAnswer3.setOnClickListener(v -> this.onAnswerClick(v));
        tvAnswer4.setOnClickListener(v -> this.onAnswerClick(v));
        tvAnswer5.setOnClickListener(v -> this.onAnswerClick(v));
        tvAnswer6.setOnClickListener(v -> this.onAnswerClick(v));
        tvAnswer7.setOnClickListener(v -> this.onAnswerClick(v));
        tvAnswer8.setOnClickListener(v -> this.onAnswerClick(v));

        // setOnClickListener makes a view clickable, so these calls must come after the listener
        // setup to keep the options inert until setData supplies valid text.
        tvAnswer1.setClickable(false);
        tvAnswer2.setClickable(false);
        tvAnswer3.setClickable(false);
        tvAnswer4.setClickable(false);
        tvAnswer5.setClickable(false);
        tvAnswer6.setClickable(false);
        tvAnswer7.setClickable(false);
        tvAnswer8.setClickable(false);

        addView(view);
        answerViews = new TextView[] {tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvAnswer5, tvAnswer6, tvAnswer7, tvAnswer8};

    }

    private void onAnswerClick(View view) {
        if (view instanceof TextView) {
            // The label is trimmed, so the listener receives it without surrounding whitespace.
            String word = ((TextView) view).getText().toString().trim();
            AnimationHelper.addPressAnimation(view);
            if (listener != null) {
                listener.onClick(word, selectedWord);
            }
        }
    }

    /**
     * Creates the list once, with sixteen type 0 cells holding no text, and returns that same
     * instance on every later call.
     */
    private List<CharItem> getBlankDatas() {
        if (blankDatas == null) {
            blankDatas = new ArrayList<>();
            for (int i = 0; i < 16; i++) {
                blankDatas.add(new CharItem("", 0));
            }
        }
        return blankDatas;
    }

    // Places the two idioms crossing in a 4x4 grid; the cell of the shared character stays blank (type 2).
    private static List<CharItem> buildGridDatas(@NonNull List<String> idioms, String word) {
        // The second idiom runs across the grid and the first runs down it. The word's position in
        // each idiom gives the other idiom's column or row. For example, column idiom ABCD, row
        // idiom EFCG and word C give columnIndex 2 and rowIndex 2, so cell 2 * 4 + 2 = 10 is the
        // blank.
        String rowIdiom = idioms.get(1);
        String columnIdiom = idioms.get(0);
        int columnIndex = rowIdiom.indexOf(word);
        int rowIndex = columnIdiom.indexOf(word);
        // If either idiom lacks the word there is no crossing point, and null is returned; setData
        // treats that as a reset.
        if (columnIndex != -1 && rowIndex != -1) {
            List<CharItem> datasList = new ArrayList<>();
            for (int i = 0; i < 16; i++) {
                if (i == (rowIndex * 4 + columnIndex)) {
                    datasList.add(new CharItem("", 2));
                } else {
                    // In the example, this column pass fills cells 2, 6 and 14 with A, B and D;
                    // cell 10 has already been taken by the blank branch.
                    boolean isFound = false;
                    for (int j = 0; j < columnIdiom.length(); j++) {
                        if (i == j * 4 + columnIndex) {
                            char c = columnIdiom.charAt(j);
                            datasList.add(new CharItem(String.valueOf(c), 1));
                            isFound = true;
                            break;
                        }
                    }
                    if (!isFound) {
                        // Cells outside the column are checked against the row, which gives E, F
                        // and G at cells 8, 9 and 11; every remaining cell becomes an empty type 0
                        // cell.
                        for (int j = 0; j < rowIdiom.length(); j++) {
                            if (i == rowIndex * 4 + j) {
                                char c = rowIdiom.charAt(j);
                                datasList.add(new CharItem(String.valueOf(c), 1));
                                isFound = true;
                                break;
                            }
                        }
                        if (!isFound) {
                            datasList.add(new CharItem("", 0));
                        }
                    }
                }
            }
            return datasList;
        } else {
            return null;
        }
    }

    public final void setData(List<String> idioms, List<String> options, String selectedWord) {
        // Each failed check returns without touching the grid, the options or the expected word,
        // so the previous puzzle stays on screen. The checks require two idioms, eight options and
        // a non-empty word that is one of the options.
        if (idioms == null || idioms.size() < 2) {
            return;
        }
        if (options == null || options.size() < 8) {
            return;
        }
        if (TextUtils.isEmpty(selectedWord)) {
            return;
        }
        if (!options.contains(selectedWord)) {
            return;
        }

        List<CharItem> datasList = buildGridDatas(idioms, selectedWord);
        if (datasList != null) {
            // Only the first eight options are shown, in list order, and the buttons become
            // clickable only on this path.
            adapter.setItems(datasList);
            tvAnswer1.setText(options.get(0));
            tvAnswer2.setText(options.get(1));
            tvAnswer3.setText(options.get(2));
            tvAnswer4.setText(options.get(3));
            tvAnswer5.setText(options.get(4));
            tvAnswer6.setText(options.get(5));
            tvAnswer7.setText(options.get(6));
            tvAnswer8.setText(options.get(7));
            tvAnswer1.setClickable(true);
            tvAnswer2.setClickable(true);
            tvAnswer3.setClickable(true);
            tvAnswer4.setClickable(true);
            tvAnswer5.setClickable(true);
            tvAnswer6.setClickable(true);
            tvAnswer7.setClickable(true);
            tvAnswer8.setClickable(true);
            this.selectedWord = selectedWord;
        } else {
            // When the idioms do not cross, the grid goes back to the shared blank list, the
            // options are cleared and disabled, and the expected word is emptied.
            adapter.setItems(getBlankDatas());
            tvAnswer1.setText("");
            tvAnswer2.setText("");
            tvAnswer3.setText("");
            tvAnswer4.setText("");
            tvAnswer5.setText("");
            tvAnswer6.setText("");
            tvAnswer7.setText("");
            tvAnswer8.setText("");
            tvAnswer1.setClickable(false);
            tvAnswer2.setClickable(false);
            tvAnswer3.setClickable(false);
            tvAnswer4.setClickable(false);
            tvAnswer5.setClickable(false);
            tvAnswer6.setClickable(false);
            tvAnswer7.setClickable(false);
            tvAnswer8.setClickable(false);
            this.selectedWord = "";
        }
    }

    /**
     * Replaces any earlier listener; with null, option taps still animate but report nothing.
     */
    public void setListener(OnAnswerListener listener) {
        this.listener = listener;
    }

    public interface OnAnswerListener {
        /**
         * answer is the tapped text and expected the expected word, in the order onAnswerClick
         * passes them.
         */
        void onClick(String answer, String expected);
    }
}
