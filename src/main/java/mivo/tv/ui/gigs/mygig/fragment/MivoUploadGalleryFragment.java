/*
 * Shows a horizontal strip of device videos (paths ending in mp4, ts or mov, taken from
 * MediaStore, newest first) and previews the selected one in an ExoPlayer view. The adapter's
 * constructor queries the store into images and listOfAllDuration, and binding a row reads both
 * lists by position. When a bound row matches selectedItem but not currentPosition, its path and
 * duration go into stringUri and stringDuration and playVideo is called. playVideo releases any
 * earlier player and builds a new one over the file, and its video listener sets isPortrait from
 * the frame size. Upload checks stringUri and isPortrait before releasing the player and asking
 * the host activity to switch fragments; back always releases the player, and choose releases it
 * when a video is selected.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.live.SelectImageListener;
import mivo.tv.util.common.Exoplayer.DefaultTimeBar;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.ChangeVideoDataEvent;

import org.greenrobot.eventbus.EventBus;

public class MivoUploadGalleryFragment extends Fragment {
    /**
     * Tag for the log lines and the Crashlytics message written below.
     */
    private static final String TAG = "MivoSelectVideo";
    @BindView(R.id.galleryRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_choose)
    Button btnChoose;
    @BindView(R.id.warningTxt)
    TextView warningTxt;
    @BindView(R.id.txt_limit)
    TextView limitTxt;
    @BindView(R.id.ic_upload)
    ImageButton icUpload;
    /**
     * Root view inflated in onCreateView; initPlayer looks its player views up here, so it must be
     * assigned before initPlayer runs.
     */
    private View view;
    private Unbinder unbinder;
    /**
     * Paths from the adapter's query, in the same order as listOfAllDuration; getItemCount returns
     * its size.
     */
    private ArrayList<String> images;
    private RelativeLayout layout, layoutButton;
    /**
     * Current preview player, or null after releasePlayer; each playVideo call replaces it with a
     * new instance.
     */
    public SimpleExoPlayer exoPlayer;
    /**
     * stringUri holds the selected video's file path, and null or empty means nothing is selected,
     * which onChoose and onUpload reject with a toast; stringDuration holds that row's raw
     * MediaStore duration string.
     */
    public String stringUri = "", stringDuration = "";
    public List<String> secondDurationList, minuteDurationList;
    private ImageButton icReplay, exoPlay, exoPause;
    private DefaultTimeBar progressBar;
    private SimpleExoPlayerView mVideoSelectedView;
    /**
     * Adapter position whose video is loaded in the player; -1 means none, so the first bind of
     * the selected row starts playback.
     */
    private int currentPosition = -1;
    /**
     * Highlighted adapter position; it starts at 0, so the first row plays as soon as it is bound,
     * and row clicks change it.
     */
    private int selectedItem = 0;
    /**
     * When true, whichever row is bound next loads its video, even if not selected, and the flag
     * is cleared.
     */
    public boolean isAfterUploadForm = false;
    /**
     * Set by the video-size listener in playVideo and read by onUpload to block landscape uploads.
     */
    public boolean isPortrait = true;

    /**
     * Durations in milliseconds, as strings, parallel to images; each query clears and refills it.
     */
    ArrayList<String> listOfAllDuration = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_upload_video, container, false);
        // Both positions are reset on every view creation, so the first bind of row 0 plays it
        // again even when the fragment instance is reused.
        this.currentPosition = -1;
        this.selectedItem = 0;
        // initPlayer uses only view.findViewById, so it can run before ButterKnife binds the
        // annotated fields.
        initPlayer();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter's constructor runs the MediaStore query and sets warningTxt, so it needs the
        // fields bound in onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new ImageAdapter(getActivity()));
        limitTxt.setVisibility(View.GONE);
        btnChoose.setVisibility(View.GONE);
        icUpload.setVisibility(View.VISIBLE);
        // Fills the label as "<limit text> remain/max", for example remain 3 and max 5 gives "...
        // 3/5"; the label was hidden just above but is still filled.
        limitTxt.setText(MivoApplication.getContext().getString(R.string.limit_upload) + " " + MivoPreferencesManager.getInstance().getInt(MivoConstant.upload_remain) + "/" + MivoPreferencesManager.getInstance().getInt(MivoConstant.MIVO_MAX_UPLOAD));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and their click listeners; recyclerView, the text views and the
        // buttons are null after this.
        unbinder.unbind();
    }


    @OnClick(R.id.btn_choose)
    public void onChoose() {
        // A null or empty stringUri means no row has been loaded into the player yet.
        if (stringUri != null && !stringUri.equalsIgnoreCase("")) {
            releasePlayer();
            EventBus.getDefault().post(new ChangeVideoDataEvent(null, false, false));
        } else {
            Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.no_video_selected), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.ic_upload)
    public void onUpload() {
        if (stringUri != null && !stringUri.equalsIgnoreCase("")) {
            // The landscape block applies only when all three hold: the video is not portrait, the
            // host's currentMivoGig is set, and the stored mivoCheckSizeVideo value equals "on"
            // ignoring case; otherwise the upload goes ahead. The cast requires the host to be a
            // MivoMyGigsActivity.
            if (!isPortrait && ((MivoMyGigsActivity) getActivity()).currentMivoGig != null && MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoCheckSizeVideo, true) != null && MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoCheckSizeVideo, true).equalsIgnoreCase("on")) {
                Toast toast = Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.video_landscape), Toast.LENGTH_LONG);
                // The warning sits at the bottom centre, lifted 100dp from the edge.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, MivoInterfaceManager.getInstance().dpToPx(100));
                toast.show();
            } else {
                // The player is released before changeFragment(13), so playback does not continue
                // behind the next screen.
                releasePlayer();
                ((MivoMyGigsActivity) getActivity()).changeFragment(13);
            }
        } else {
            Toast.makeText(MivoApplication.getContext(), MivoApplication.getContext().getString(R.string.no_video_selected), Toast.LENGTH_LONG).show();

        }
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        // Back releases the player, sets isSellerGigList on the host and switches to fragment 0,
        // in that order, whether or not a video is selected.
        releasePlayer();
        ((MivoMyGigsActivity) getActivity()).isSellerGigList = true;
        ((MivoMyGigsActivity) getActivity()).changeFragment(0);
    }

    private void initPlayer() {
        // The player view is nested inside player_select_video_view, and the controls below are
        // looked up inside the player view itself.
        mVideoSelectedView = (SimpleExoPlayerView) ((RelativeLayout) view.findViewById(R.id.player_select_video_view)).findViewById(R.id.select_player_view);
        progressBar = (DefaultTimeBar) mVideoSelectedView.findViewById(R.id.exo_progress);
        exoPlay      = (ImageButton) mVideoSelectedView.findViewById(R.id.exo_play);
        exoPause = (ImageButton) mVideoSelectedView.findViewById(R.id.exo_pause);
        layoutButton = (RelativeLayout) mVideoSelectedView.findViewById(R.id.layoutButton);
        // The progress bar and pause button start hidden; the player callbacks keep re-hiding the
        // pause button.
        progressBar.setVisibility(View.GONE);
        exoPause.setVisibility(View.GONE);
        // The FrameLayout params type assumes layoutButton's parent is a FrameLayout; gravity
        // centres the button group in it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layoutButton.setLayoutParams(params);
    }


    /**
     * Builds a fresh player for the file at stringUri, releasing any earlier one first so only one
     * exists. A RuntimeException anywhere here is caught and logged to Crashlytics, leaving
     * whatever state was reached before it.
     */
    public void playVideo() {
        try {
            releasePlayer();
            mVideoSelectedView.requestFocus();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "mivo.tv"));
            exoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
            // stringUri is read as a local file path and turned into a file URI.
            DataSpec dataSpec = new DataSpec(Uri.fromFile(new File(stringUri)));
            // The file source is opened and closed here, before the media source exists. An open
            // failure is only printed.
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                fileDataSource.open(dataSpec);
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            // Every createDataSource call returns this one instance.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };
            // The default extractors pick the container format from the file's contents; the null
            // handler and listener mean no load-event callbacks.
            MediaSource mediaSource = new ExtractorMediaSource(dataSpec.uri, factory,
                    new DefaultExtractorsFactory(), null, null);
            mVideoSelectedView.setPlayer(exoPlayer);
            mVideoSelectedView.setControllerAutoShow(true);
            mVideoSelectedView.setUseController(true);
            mVideoSelectedView.setControllerHideOnTouch(false);
            // The controller starts hidden; auto-show brings it up when playback starts or ends.
            mVideoSelectedView.hideController();
            // A 2,000,000,000 ms timeout (about 23 days) together with hide-on-touch off keeps the
            // controller on screen once shown.
            mVideoSelectedView.setControllerShowTimeoutMs(2_000_000_000);
            // This listener takes over the play button: it requests playback and keeps the pause
            // button hidden.
            exoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exoPlayer.setPlayWhenReady(true);
                    exoPause.setVisibility(View.GONE);
                }
            });
            // Play is requested before prepare, so playback starts as soon as the source is ready.
            exoPlayer.setPlayWhenReady(true);
            exoPause.setVisibility(View.GONE);
            exoPlayer.prepare(mediaSource);
            exoPlayer.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                    // Portrait when height is at least width / 1.1: 1080x1920 gives 981.8 ≤ 1920,
                    // portrait; 1920x1080 gives 1745.5 > 1080, landscape; a square 1000x1000 gives
                    // 909 ≤ 1000, portrait.
                    if (width / 1.1 <= height) {
                        isPortrait = true;
                    } else {
                        isPortrait = false;
                    }
                }

                @Override
                public void onRenderedFirstFrame() {

                }
            });
            // The callbacks mostly log; playback state changes and loading changes hide the pause
            // button again.
            exoPlayer.addListener(new ExoPlayer.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Log.d(TAG, "upload test  onTracksChanged: " + trackGroups.length);

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    exoPause.setVisibility(View.GONE);
                    Log.d(TAG, "upload test  onLoadingChanged: " + isLoading);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case ExoPlayer.STATE_BUFFERING:
                            // Buffering re-asserts play only when play was requested, so a paused
                            // preview stays paused.
                            if (playWhenReady) {
                                exoPlayer.setPlayWhenReady(true);
                            }
                            exoPause.setVisibility(View.GONE);
                            String stateString = "ExoPlayer.STATE_BUFFERING -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        // At the end the player seeks back to 0 and pauses, so playing again needs
                        // the play button.
                        case ExoPlayer.STATE_ENDED:
                            stateString = "ExoPlayer.STATE_ENDED     -";
                            exoPlayer.seekTo(0);
                            exoPlayer.setPlayWhenReady(false);
                            int audioState = exoPlayer.getPlaybackState();
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        case ExoPlayer.STATE_IDLE:
                            exoPause.setVisibility(View.GONE);
                            stateString = "ExoPlayer.STATE_IDLE      -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        case ExoPlayer.STATE_READY:
                            exoPause.setVisibility(View.GONE);
                            stateString = "ExoPlayer.STATE_READY     -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                        default:
                            stateString = "UNKNOWN_STATE             -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + stateString);
                            break;
                    }
                    Log.d(TAG, "upload test  onPlayerStateChanged: " + playWhenReady);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // Errors are only logged, with no retry and no message to the user.
                    Log.e(TAG, "upload test  onPlayerError: ", error);

                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.d(TAG, "upload test  onPlayerStateChanged: " + playbackParameters);

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.d(TAG, "upload test onRepeatModeChanged: " + repeatMode);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }
            });
        }catch(RuntimeException e) {
            Crashlytics.log(Log.ERROR, TAG, "playVideo "+e.getMessage());
        }
    }

    /**
     * The field is nulled after release, so repeat calls do nothing.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            Log.d(TAG, "upload test log exoplayer Release Player");
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Pauses without releasing, keeping the loaded media; resumePlayer continues it, and both do
     * nothing when no player exists.
     */
    public void pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            int audioState = exoPlayer.getPlaybackState();
        }
    }

    public void resumePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Each query refills listOfAllDuration with durations in the same row order as the paths it
     * returns in images. Binding reads both lists by the same position.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Used to inflate item views and as the Glide context.
         */
        private Activity context;
        private SelectImageListener selectImage;

        public ImageAdapter(Activity localContext) {
            context = localContext;
            // The query result goes into the fragment's images field, which binding and
            // getItemCount read.
            images = getAllShownImagesPath(context);
            // This size check runs the query a second time, clearing and refilling
            // listOfAllDuration again, while images keeps the first result; warningTxt shows when
            // no video matches.
            if (getAllShownImagesPath(context).size() == 0) {
                warningTxt.setVisibility(View.VISIBLE);
            } else {
                warningTxt.setVisibility(View.GONE);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_video_gallery, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // Marks the item view selected only for the highlighted position.
            holder.itemView.setSelected(selectedItem == position);

            ItemHolder itemHolder = (ItemHolder) holder;
            // A null duration from MediaStore shows a toast and calls the host's openMainActivity
            // instead of binding the row.
            if (listOfAllDuration.get(position) == null) {
                Toast.makeText(MivoApplication.getContext(), R.string.failed_load_data, Toast.LENGTH_SHORT).show();
                ((MivoMyGigsActivity) getActivity()).openMainActivity();
            } else {
                // Formats milliseconds as mm:ss with a trailing space: 125000 ms is 2 minutes and
                // 125 - 120 = 5 seconds, giving "02:05 "; minutes are not wrapped, so 3725000 ms
                // gives "62:05 ". A non-numeric duration makes parseLong throw
                // NumberFormatException.
                itemHolder.duration.setText(String.format("%02d:%02d ", TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(listOfAllDuration.get(position))),
                        TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(listOfAllDuration.get(position))) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(listOfAllDuration.get(position))))));

                // The thumbnail is loaded from the file path, centre-cropped into the item's image
                // view.
                Glide.with(context)
                        .load(images.get(position))
                        .apply(new RequestOptions().centerCrop())
                        .into(itemHolder.photo);
                // Plays only when this selected row is not already loaded, so rebinding the
                // playing row while scrolling does not restart it. Example: clicking row 3 while
                // currentPosition is 0 rebinds row 3, 3 ≠ 0, so it plays and currentPosition
                // becomes 3.
                if ((selectedItem == position && currentPosition != position) || isAfterUploadForm) {
                    isAfterUploadForm = false;
                    currentPosition = position;
                    Object mPath = images.get(position);
                    stringUri = mPath.toString();
                    stringDuration = listOfAllDuration.get(position);
                    playVideo();
                    itemHolder.selectedBorder.setVisibility(View.VISIBLE);
                }
                // Sets the border from selectedItem alone, which overrides the border shown above
                // on a row loaded only because of isAfterUploadForm.
                if (selectedItem == position) {
                    itemHolder.selectedBorder.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.selectedBorder.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // The item ID is simply the adapter position.
            return position;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /**
         * Returns the paths of videos whose DATA path ends in mp4, ts or mov, matched with SQL
         * LIKE and a leading %, sorted by DATE_TAKEN newest first. As a side effect it refills
         * listOfAllDuration with each row's duration, in the same order.
         */
        private ArrayList<String> getAllShownImagesPath(Activity activity) {
            ArrayList<String> listCheck = new ArrayList<>();
            listOfAllDuration.clear();

            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
            String orderBy = MediaStore.Video.Media.DATE_TAKEN + " DESC";
            String MP4 = "mp4";
            String TS = "ts";
            String MOV = "mov";

            Cursor cursor = activity.getContentResolver().query(uri,
                    projection,
                    MediaStore.Video.Media.DATA + " like ? OR " + MediaStore.Video.Media.DATA + " like ? OR " + MediaStore.Video.Media.DATA + " like ? ",
                    new String[]{"%" + MP4, "%" + TS, "%" + MOV},
                    orderBy);


            // getColumnIndexOrThrow throws IllegalArgumentException if the projection lacks the
            // column.
            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            int column_index_duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(column_index_data);
                listCheck.add(absolutePathOfImage);
                System.out.println("absolutePathOfImage " + absolutePathOfImage);

                String dr = cursor.getString(column_index_duration);

                // The duration is added in the same loop pass as its path, which keeps the two
                // lists index-aligned.
                listOfAllDuration.add(dr);
            }
            cursor.close();
            return listCheck;
        }

        /**
         * Caches one row's thumbnail, duration label and selection border, and handles clicks on
         * the row.
         */
        public class ItemHolder extends RecyclerView.ViewHolder {

            ImageView photo;
            TextView duration;
            View selectedBorder;

            public ItemHolder(View view) {
                super(view);
                photo = (ImageView) view.findViewById(R.id.item_video_photo);
                duration = (TextView) view.findViewById(R.id.item_duration);
                selectedBorder = view.findViewById(R.id.selected_border);

                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Rebinds the previously selected row to clear its border, moves
                        // selectedItem to the clicked row, then rebinds that row, whose bind
                        // starts playback when it is not the loaded one.
                        notifyItemChanged(selectedItem);

                        selectedItem = getLayoutPosition();

                        notifyItemChanged(selectedItem);
                    }
                });
            }
        }
    }

}
