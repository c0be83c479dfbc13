/*
 * Shows SeriesList items as series_list_item rows with a poster, a title and a premium badge, and
 * reports row taps through onItemClickListener. The list from the constructor is bound directly;
 * updateData diffs new contents against it with SeriesListDiffUtil, refills that same list and
 * dispatches the changes so only affected rows update. Click handlers resolve the item when
 * tapped, so a tap after updateData reports the item now at that row.
 */
package com.solsavan.byscote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solsavan.byscote.R;
import com.solsavan.byscote.diffutillcallback.SeriesListDiffUtil;
import com.solsavan.byscote.model.SeriesList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SeriesListAdapter extends RecyclerView.Adapter<SeriesListAdapter.PersonViewHolder>{

    PersonViewHolder pvh;
    List<SeriesList> seriesList_Items;
    List<SeriesList> newList;
    Context context;


    public interface onItemClickListener {
        void onSeriesItemClick(SeriesList seriesList);
    }

    private onItemClickListener onSeriesClick;
    public SeriesListAdapter(Context context, List<SeriesList> seriesList_Items){
        this.context = context;
        this.seriesList_Items = seriesList_Items;
        this.newList = new ArrayList<>();
        this.newList.addAll(seriesList_Items);
    }

    @Override
    public int getItemCount() {
        return seriesList_Items.size();
    }


    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rowLayout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.series_list_item, viewGroup, false);
        pvh = new PersonViewHolder(rowLayout);
        return  pvh;
    }

    @Override
    public void onBindViewHolder(PersonViewHolder pvh, int i) {

        // The badge is set both ways because recycled holders keep the visibility from their
        // previous item; a null type would throw here.
        if(seriesList_Items.get(i).getType().equals("premium")){
            pvh.img_permium.setVisibility(View.VISIBLE);
        }else {
            pvh.img_permium.setVisibility(View.GONE);
        }


        Picasso.get().load(seriesList_Items.get(i).getImg_src()).into(pvh.img_series);
        pvh.tv_series_title.setText(seriesList_Items.get(i).getSeries_name());
        pvh.series_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped when no listener is set or the row has no adapter position,
                // such as while it is being removed.
                if(onSeriesClick != null && pvh.getAdapterPosition() != RecyclerView.NO_POSITION){
                    // Uses the row's position at click time, which updateData may have moved.
                    onSeriesClick.onSeriesItemClick(seriesList_Items.get(pvh.getAdapterPosition()));
                }
            }
        });
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }


    public static class PersonViewHolder extends RecyclerView.ViewHolder {
public LinearLayout series_layout;
        TextView tv_series_title;
        ImageView img_series,img_permium;


        PersonViewHolder(View v) {
            super(v);
            tv_series_title = v.findViewById(R.id.tv_series_title);
            img_series = v.findViewById(R.id.img_series);
            img_permium = v.findViewById(R.id.premium_image);

            series_layout = v.findViewById(R.id.series_layout);

        }
    }

    public void updateData(ArrayList<SeriesList> newList){
        // The cast requires the constructor's list to be an ArrayList, otherwise it throws
        // ClassCastException; the diff is taken before clearing because it reads the old items
        // from that list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SeriesListDiffUtil(newList,(ArrayList) seriesList_Items));
        seriesList_Items.clear();
        seriesList_Items.addAll(newList);
        // Dispatching after the refill means the RecyclerView rebinds moved or changed rows from
        // the new contents.
        result.dispatchUpdatesTo(this);
    }

    public onItemClickListener getOnSeriesClick() {
        return onSeriesClick;
    }

    /**
     * Passing null turns off tap reporting, as the click handler checks for it.
     */
    public void setOnSeriesClick(onItemClickListener onSeriesClick) {
        this.onSeriesClick = onSeriesClick;
    }
}
