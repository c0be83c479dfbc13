/*
 * Shows downloaded movies in a RecyclerView, each row with a name, an expiry text, an animated
 * progress bar and a poster loaded by Picasso. The adapter keeps the caller's list itself rather
 * than a copy, so getMovies and the public movies field expose the same list the rows are bound
 * from. Taps on a poster or a close icon go out through the listener given to setListener, and
 * updateAdapter replaces the contents and refreshes the rows.
 */
package com.solsavan.byscote.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.solsavan.byscote.R;
import com.solsavan.byscote.Util.TimeUtil;
import com.solsavan.byscote.diffutillcallback.DownloadMovieDiffUtil;
import com.solsavan.byscote.roomEntity.DownloadedMovie;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OfflineDownloadedMovieViewAdapter extends RecyclerView.Adapter<OfflineDownloadedMovieViewAdapter.DownloadViewHolder> {



    /**
     * Callback for row taps: onViewMovie for the poster and onDeletMovie for the close icon, each
     * given the item at the row's bound position.
     */
    public interface downloadMovieItemClickListener {
        void onViewMovie (DownloadedMovie downloadedMovie);
       void onDeletMovie(DownloadedMovie downloadedMovie);
    }

    public ArrayList<DownloadedMovie> movies;

    public ArrayList<DownloadedMovie> getMovies() {
        return movies;
    }

    /**
     * Must be set before any row is tapped, since the click handlers call it without a null check.
     */
    private downloadMovieItemClickListener listener;

    public void setListener(downloadMovieItemClickListener listener) {
        this.listener = listener;
    }

    public OfflineDownloadedMovieViewAdapter(ArrayList<DownloadedMovie> movies) {
        this.movies = movies;
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_movie_view,parent,false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        holder.tvMovieName.setText(movies.get(position).getSeries_name());
        // The day count is whatever TimeUtil.getDiffDay returns for the item's creation time,
        // placed between fixed words, so 3 gives "Expire In 3 Days".
        holder.tvExpireDate.setText("Expire In "+ TimeUtil.getDiffDay(movies.get(position).getCreatetime())+" Days");
        holder.progressBar.setProgressWithAnim(movies.get(position).getDownloadProgerss());
        Picasso.get().load(movies.get(position).getImg_src()).into(holder.ivMovieImage);

        // The handler keeps the position as it was at bind time, and is replaced each time the
        // holder is rebound.
        holder.ivMovieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewMovie(movies.get(position));
            }
        });

        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeletMovie(movies.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public void updateAdapter(ArrayList<DownloadedMovie> newdata){
       // The diff is computed before the list is cleared, because the callback is handed the live
       // movies list as its other list.
       DiffUtil.DiffResult result= DiffUtil.calculateDiff(new DownloadMovieDiffUtil(newdata,movies));
       // Clearing and refilling in place keeps the same list object that getMovies and the movies
       // field return.
       movies.clear();
       movies.addAll(newdata);
       result.dispatchUpdatesTo(this);
        // A full refresh follows the diff updates, so every visible row is rebound.
        notifyDataSetChanged();
    }



    public class DownloadViewHolder extends RecyclerView.ViewHolder{

        public ImageView ivMovieImage,ivClose;
        public TextView tvMovieName,tvExpireDate;
        public AnimateHorizontalProgressBar progressBar;
        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMovieImage=itemView.findViewById(R.id.mylist_img);
            tvMovieName=itemView.findViewById(R.id.mylist_txt);
            tvExpireDate=itemView.findViewById(R.id.tvExpire);
            progressBar= itemView.findViewById(R.id.animate_progress_bar);
            ivClose=itemView.findViewById(R.id.ivClose);
        }
    }
}
