/*
 * RecyclerView adapter for a list of CoinRecord rows. onCreateViewHolder inflates
 * coin_detail_item_layout and caches its three text views in CoinDetailViewHolder.
 * onBindViewHolder then fills those views from the record at each position. The constructor keeps
 * the caller's list by reference, so changes to that list show only after the adapter is notified.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class CoinDetailAdapter extends RecyclerView.Adapter {

    private List<CoinRecord> coinDetails;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CoinDetailViewHolder.
        CoinDetailViewHolder coinDetailViewHolder = (CoinDetailViewHolder) holder;
        CoinRecord coinDetail = coinDetails.get(position);
        // The view named for time shows the record's description, not a timestamp.
        coinDetailViewHolder.coinDetailTimeText.setText(coinDetail.description);
        coinDetailViewHolder.coinNumberText.setText(String.valueOf(coinDetail.amount));
        // A type code with no case in getTypeDescription shows the default label.
        coinDetailViewHolder.coinDetailText.setText(CoinRecord.getTypeDescription(coinDetail.type));
    }

    public CoinDetailAdapter(List<CoinRecord> coinDetails) {
        this.coinDetails = coinDetails;
    }

    @Override
    public final int getItemCount() {
        // A null list from the constructor makes this throw.
        return coinDetails.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself. parent is still passed
        // so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_detail_item_layout, parent, false);
        return new CoinDetailViewHolder(itemView);
    }

    final class CoinDetailViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        private TextView coinDetailText;
        private TextView coinDetailTimeText;
        private TextView coinNumberText;

        private CoinDetailViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            coinDetailText = itemView.findViewById(R.id.coin_detail_text);
            coinDetailTimeText = itemView.findViewById(R.id.coin_detail_time_text);
            coinNumberText = itemView.findViewById(R.id.coin_number);
        }

    }
}
