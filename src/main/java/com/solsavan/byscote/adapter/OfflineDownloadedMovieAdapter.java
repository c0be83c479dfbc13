/*
 * Lists movies saved for offline viewing, each row showing the poster, the title, days left before
 * expiry and an animated download progress bar. Taps on the poster or the close icon go to a
 * listener. The public movies list is the single backing store: getMovies returns it, binding
 * reads it, and updateAdapter replaces its contents in place. setListener must be called before a
 * row is tapped, since both click handlers call the listener directly.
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

public class OfflineDownloadedMovieAdapter extends RecyclerView.Adapter<OfflineDownloadedMovieAdapter.DownloadViewHolder> {
    /**
     * Public and returned as is by getMovies, so outside code sees and can change the very list
     * the adapter draws from.
     */
    public ArrayList<DownloadedMovie> movies;
    private downloadMovieItemClickListener listener;

    public ArrayList<DownloadedMovie> getMovies() {
        return movies;
    }

    public void setListener(downloadMovieItemClickListener listener) {
        this.listener = listener;
    }

    public OfflineDownloadedMovieAdapter(ArrayList<DownloadedMovie> movies) {
        this.movies = movies;
    }

    @NonNull
    @Override
    public OfflineDownloadedMovieAdapter.DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_movie, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineDownloadedMovieAdapter.DownloadViewHolder holder, int position) {
        holder.tvMovieName.setText(movies.get(position).getSeries_name());
        // The number TimeUtil.getDiffDay gives for the creation time is placed between two fixed
        // strings, so 3 yields "Expire In 3 Days".
        holder.tvExpireDate.setText("Expire In " + TimeUtil.getDiffDay(movies.get(position).getCreatetime()) + " Days");
        // Animates the bar to the stored download progress on every bind, including when a
        // recycled row is rebound.
        holder.progressBar.setProgressWithAnim(movies.get(position).getDownloadProgerss());
        Picasso.get().load(movies.get(position).getImg_src()).into(holder.ivMovieImage);
        // Both handlers capture position from this bind and report the movie that was there when
        // the row was last bound.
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

    /**
     * Callbacks for the two row actions: the poster opens a movie and the close icon deletes it,
     * and each gets the full DownloadedMovie.
     */
    public interface downloadMovieItemClickListener {
        void onViewMovie(DownloadedMovie movie);

        void onDeletMovie(DownloadedMovie movie);
    }


    public void updateAdapter(ArrayList<DownloadedMovie> newList) {
        // The diff is computed before movies is cleared, because DiffUtil compares old and new
        // contents; clearing first would compare against an empty list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DownloadMovieDiffUtil(newList, movies));
        // The contents are replaced in place rather than by assigning a new list, so the object
        // returned by getMovies stays the one being shown.
        movies.clear();
        movies.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
        // Follows the per-item updates with a full refresh, so every visible row is bound again,
        // including unchanged ones.
        notifyDataSetChanged();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; it caches the five views a
     * row needs.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivMovieImage;
        public TextView tvMovieName, tvExpireDate;
        public ImageView ivClose;
        public AnimateHorizontalProgressBar progressBar;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMovieImage = itemView.findViewById(R.id.mylist_img);
            tvMovieName = itemView.findViewById(R.id.mylist_txt);
            tvExpireDate = itemView.findViewById(R.id.tvExpire);
            progressBar = itemView.findViewById(R.id.animate_progress_bar);
            ivClose = itemView.findViewById(R.id.ivClose);
        }
    }
}
