/*
 * Lists the device's video files in a horizontal strip, plays the chosen one in an ExoPlayer
 * preview, and can upload it to S3 with a progress notification. The adapter's constructor queries
 * MediaStore and fills images and listOfAllDuration, which share their order. Binding the selected
 * row copies its path and duration into stringUri and stringDuration and starts playVideo.
 * onUpload asks MivoServerManager for an upload slot, and the UploadVideoEvent reply reaches
 * getWatchableUpdate, which derives the S3 key and calls setFileToUpload, which then calls
 * transferObserverListener. The S3 client and TransferUtility are built in onCreateView, and the
 * fragment is subscribed to EventBus only between onStart and onStop.
 */
package mivo.tv.ui.upload.view;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.SelectImageListener;
import mivo.tv.ui.upload.event.UploadVideoEvent;
import mivo.tv.ui.upload.gig.view.MivoUploadVideoGigActivity;
import mivo.tv.util.common.Exoplayer.DefaultTimeBar;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.ChangeVideoDataEvent;
import mivo.tv.util.singleton.MivoServerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosted by either MivoUploadVideoActivity or MivoUploadVideoGigActivity; the navigation branches
 * below test for these two hosts, and onUpload casts straight to the gig host.
 */
public class MivoUploadGalleryFragment extends Fragment {

    private static final String TAG = "MivoSelectVideo";

    /**
     * Also serves as a flag: it is made visible only by onUpload, and getWatchableUpdate ignores
     * events while it is not visible.
     */
    @BindView(R.id.loadingProgress)
    RelativeLayout loadingProgress;

    /**
     * onViewCreated shows this button and hides icUpload, so this is the control offered when the
     * view first appears.
     */
    @BindView(R.id.btn_choose) Button btnChoose;
    @BindView(R.id.ic_upload) ImageButton icUpload;
    @BindView(R.id.galleryRecyclerView) RecyclerView recyclerView;
    @BindView(R.id.textPrecentage) TextView textPrecentage;
    @BindView(R.id.horizontal_progress_bar) ProgressBar horizontalProgressBar;
    /**
     * Shows remaining and maximum upload counts from preferences, and is hidden when the host is
     * the gig activity.
     */
    @BindView(R.id.txt_limit) TextView limitTxt;
    @BindView(R.id.warningTxt) TextView warningTxt;

    private View view;
    private Unbinder unbinder;

    /**
     * Absolute file paths from MediaStore; adapter position N indexes both this list and
     * listOfAllDuration.
     */
    private ArrayList<String> images;

    /**
     * Path of the video shown in the preview; an empty or null value means nothing is chosen,
     * which onChoose and onUpload both check before acting.
     */
    public String stringUri = "";
    /**
     * Duration in milliseconds, as the string read from MediaStore's DURATION column.
     */
    public String stringDuration = "";
    /**
     * Adapter position now loaded in the player, or -1 for none; it is reset in onDestroyView so a
     * recreated view plays the selection again on its first bind.
     */
    private int currentPosition = -1;
    /**
     * Highlighted row; starting at 0 means the first (newest) video is selected and played as soon
     * as it binds.
     */
    private int selectedItem = 0;

    private DefaultTimeBar progressBar;

    private RelativeLayout layout;
    private RelativeLayout layoutButton;
    private SimpleExoPlayerView mVideoSelectedView;
    public SimpleExoPlayer exoPlayer;
    private ImageButton exoPause;
    private ImageButton exoPlay;
    private ImageButton icReplay;

    /**
     * When true, the next row that binds becomes current and is played whatever the selection, and
     * the flag is cleared at once.
     */
    public boolean isAfterUploadForm = false;

    // s3 file upload to amazon
    AmazonS3 s3;
    /**
     * Created from s3 in setTransferUtility, so it is only usable after credentialsProvider has
     * run.
     */
    TransferUtility transferUtility;
    /**
     * Set from stringUri in getWatchableUpdate just before setFileToUpload, which uploads it and
     * also uses it for the notification's preview intent.
     */
    File fileToUpload;
    File fileToDownload = new File("/storage/sdcard0/Pictures/MY");
    /**
     * Id of the transfer that drives the on-screen progress views; 0 means no transfer has claimed
     * it yet, and transferObserverListener resets it to 0.
     */
    private int lastUpload ;

    public List<String> minuteDurationList;
    public List<String> secondDurationList;
    /**
     * Cleared and refilled by getAllShownImagesPath alongside images, so its entries line up by
     * index with the paths.
     */
    ArrayList<String> listOfAllDuration = new ArrayList<String>();

    /**
     * Shared with the transfer listener callbacks, which rebuild and re-post through the same
     * builder keyed by transfer id.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // this.view must be assigned before initPlayer, which looks up the player views through
        // it.
        View view = inflater.inflate(R.layout.fragment_upload_video, container, false);
        this.view = view;

        initPlayer();

        unbinder = ButterKnife.bind(this, view);

        new CognitoCachingCredentialsProvider(MivoApplication.getContext(),
                "YOUR_COGNITO_IDENTITY_POOL_ID", Regions.AP_SOUTHEAST_1); // Region

        // credentialsProvider sets the s3 field, which setTransferUtility then reads, so these two
        // calls must stay in this order.
        credentialsProvider();
        setTransferUtility();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after ButterKnife binding in onCreateView, which the adapter needs because its
        // constructor touches warningTxt.
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false));
        // Creating the adapter runs the MediaStore query synchronously on this thread.
        recyclerView.setAdapter(new ImageAdapter(getActivity()));

        if(getActivity() instanceof MivoUploadVideoGigActivity){
            limitTxt.setVisibility(View.GONE);
        }
        btnChoose.setVisibility(View.VISIBLE);
        icUpload.setVisibility(View.GONE);
        // Renders as the label followed by remain/max, for example remain 2 and max 5 give
        // "<label> 2/5"; the text is set even when the view was just hidden.
        limitTxt.setText(MivoApplication.getContext().getString(R.string.limit_upload)+" "+MivoPreferencesManager.getInstance().getInt(MivoConstant.upload_remain)+"/"+ MivoPreferencesManager.getInstance().getInt(MivoConstant.MIVO_MAX_UPLOAD));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the preview so the player does not outlive its view; unbind then nulls the bound
        // views, which the upload listener checks before using.
        releasePlayer();
        currentPosition = -1;
        unbinder.unbind();
    }

    @OnClick(R.id.btn_choose)
    public void onChoose(){

        // Hands the chosen video on: stops the preview and posts ChangeVideoDataEvent, leaving
        // stringUri readable by subscribers because it is public.
        if (stringUri != null && !stringUri.equalsIgnoreCase("")) {
            releasePlayer();
            EventBus.getDefault().post(new ChangeVideoDataEvent(null, false, false));
        }else{
            Toast.makeText(MivoApplication.getContext(),MivoApplication.getContext().getString(R.string.no_video_selected),Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.ic_upload)
    public void onUpload(){

        // Showing loadingProgress here is what lets getWatchableUpdate act on the server's reply;
        // the file name sent is the current time in milliseconds followed by ".mp4".
        if (stringUri != null && !stringUri.equalsIgnoreCase("")) {
            releasePlayer();

            loadingProgress.setVisibility(View.VISIBLE);
            // The cast assumes a gig host; any other host throws ClassCastException here.
            MivoServerManager.getInstance().uploadVideoGig(((MivoUploadVideoGigActivity) getActivity()).gigTitle,
                    "", stringUri, System.currentTimeMillis() + ".mp4", ((MivoUploadVideoGigActivity) getActivity()).gigId);
        }else{
            Toast.makeText(MivoApplication.getContext(),MivoApplication.getContext().getString(R.string.no_video_selected),Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.iv_btn_back)
    public void onBack(){
        if(getActivity() instanceof MivoUploadVideoActivity){
            ((MivoUploadVideoActivity)getActivity()).openMainActivity();
        }else if(getActivity() instanceof MivoUploadVideoGigActivity){
            ((MivoUploadVideoGigActivity)getActivity()).openMyGigActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void getWatchableUpdate(UploadVideoEvent event) {

        // EventBus's default delivery runs this on the posting thread, which is why the error
        // toast below is posted through runOnUiThread.
        Log.d("DDDDD", "DD"+event);
        // Only the upload this gallery started (onUpload shows its progress) is its to finish; the
        // host's form uploads the chosen video itself.
        if (loadingProgress == null || loadingProgress.getVisibility() != View.VISIBLE) {
            return;
        }

        // An error string wins over any response: the spinner is hidden and the host leaves, going
        // to the gig by id when isUploaForGIG is set, else to the main screen.
        if(event!=null && event.errString!=null){

            final String message = event.errString;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MivoApplication.getContext(),message,Toast.LENGTH_SHORT).show();
                }
            });

            loadingProgress.setVisibility(View.GONE);

            if(getActivity() instanceof MivoUploadVideoGigActivity){
                if(((MivoUploadVideoGigActivity) getActivity()).isUploaForGIG){
                    ((MivoUploadVideoGigActivity)getActivity()).openMyGigActivityByGigId(((MivoUploadVideoGigActivity) getActivity()).gigId+"");
                }else{
                    ((MivoUploadVideoGigActivity)getActivity()).openMainActivity();
                }
            }else if(getActivity() instanceof MivoUploadVideoActivity){
                ((MivoUploadVideoActivity)getActivity()).openMainActivity();
            }

        } else {
            Log.e(TAG, "onResponse ---> proses before ");

            try {
                // Fallback key used when the URL does not match the pattern.
                String folderS3 = "key";
                // Captures the text between the fixed host prefix and the AWSAccessKeyId query
                // parameter; for a captured "videos/abc.mp4?" the '?' is removed, giving the key
                // "videos/abc.mp4".
                String regex = "https://media-uploads.example/(.*?)AWSAccessKeyId";
                Pattern r = Pattern.compile(regex);

                Matcher m = r.matcher(event.videoResponse.getUrl());
                // If several matches occur, the last one sets the key.
                while (m.find( )) {
                    folderS3 = m.group(1).replace("?","");
                    System.out.println("testtt file "+folderS3);
                }

                fileToUpload = new File(stringUri);
                setFileToUpload(folderS3);
            }catch (RuntimeException e){
                Log.e(TAG, "onResponse ---> proses uploadImage "+ e.getMessage());
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows show a thumbnail and duration; selection lives in the outer selectedItem and
     * currentPosition fields, so it outlives the adapter instance.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Activity context;
        private SelectImageListener selectImage;

        public ImageAdapter (Activity localContext){
            context = localContext;
            // Assigns the outer images field, which getItemCount and binding read.
            images = getAllShownImagesPath(context);

            // An empty result shows warningTxt in place of the list.
            if(getAllShownImagesPath(context).size()==0){
                warningTxt.setVisibility(View.VISIBLE);
            }else {
                warningTxt.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_video_gallery, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Sets the row's selected state so state-based backgrounds follow the selection.
            holder.itemView.setSelected(selectedItem == position);
            final ItemHolder itemHolder = (ItemHolder) holder;

            // A video without a MediaStore duration aborts: a toast is shown and the host goes
            // back to the main screen.
            if (listOfAllDuration.get(position) != null) {

                    // Splits the milliseconds into minutes and leftover seconds: 125000 ms gives 2
                    // minutes and 125 - 120 = 5 seconds, shown as "02:05 " with a trailing space.
                    itemHolder.duration.setText(String.format(
                                    "%02d:%02d ",
                                    TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(listOfAllDuration.get(position))),
                                    TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(listOfAllDuration.get(position))) -
                                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(listOfAllDuration.get(position))))
                            )
                    );

                Glide.with(context)
                        .load(images.get(position))
                        .apply(new RequestOptions().centerCrop())
                        .into(itemHolder.photo);

                // Starts playback only for the selected row when it is not already playing, so
                // rebinding that row while scrolling does not restart the preview, or when
                // isAfterUploadForm forces it.
                if ((selectedItem == position && currentPosition != position) || isAfterUploadForm) {
                    isAfterUploadForm =false;
                    currentPosition = position;

                    Object object = images.get(currentPosition);
                    stringUri = object.toString();
                    stringDuration = listOfAllDuration.get(position);
                    playVideo();
                    itemHolder.selectedBorder.setVisibility(View.VISIBLE);
                }

                // The border tracks selectedItem alone, so this decides what is finally shown.
                if((selectedItem == position)){
                    itemHolder.selectedBorder.setVisibility(View.VISIBLE);
                }else{
                    itemHolder.selectedBorder.setVisibility(View.INVISIBLE);
                }
            } else {
                Toast.makeText(MivoApplication.getContext(), R.string.failed_load_data, Toast.LENGTH_SHORT).show();
                if (getActivity() instanceof MivoUploadVideoActivity) {
                    ((MivoUploadVideoActivity) getActivity()).openMainActivity();
                } else if (getActivity() instanceof MivoUploadVideoGigActivity) {
                    ((MivoUploadVideoGigActivity) getActivity()).openMainActivity();
                }
            }

        }

        @Override
        public long getItemId(int position) {
            // Uses the adapter position as the id.
            return position;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /**
         * Fills the returned path list and listOfAllDuration together, one entry per cursor row,
         * so both have the same length and order.
         */
        private ArrayList<String> getAllShownImagesPath(Activity activity) {
            ArrayList<String> listOfAllImages = new ArrayList<String>();
            listOfAllDuration.clear();
            // Images.Media column constants below name the same shared MediaColumns columns as
            // their Video counterparts, so they resolve against this video table.
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String[] projection = new String[]{
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // Newest first by DATE_TAKEN, so position 0, the default selection, is the most recent
            // video.
            String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";

            // Keeps rows whose path ends in mp4, ts or mov through three LIKE suffix patterns.
            Cursor cursor = activity.getContentResolver().query(uri, projection,
                    MediaStore.Images.Media.DATA + " like ? " + "OR " + MediaStore.Images.Media.DATA + " like ? " + "OR " + MediaStore.Images.Media.DATA + " like ? "
                    ,
                    new String[]{"%mp4", "%ts","%mov"},
                    orderBy
            );

            // A null cursor leaves both lists empty, which the constructor turns into the warning
            // text.
            if (cursor != null) {
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int column_index_duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                while (cursor.moveToNext()) {
                    String absolutePathOfImage = cursor.getString(column_index_data);
                    listOfAllImages.add(absolutePathOfImage);
                    System.out.println("absolutePathOfImage " + absolutePathOfImage);
                    String durationOfVideo = cursor.getString(column_index_duration);
                    listOfAllDuration.add(durationOfVideo);
                }
                // Closed once the rows are read.
                cursor.close();
            }
            return listOfAllImages;
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            ImageView photo;
            TextView duration;
            View selectedBorder;

            public ItemHolder(View view) {
                super(view);
                photo = (ImageView) view.findViewById(R.id.item_video_photo);
                duration = (TextView) view.findViewById(R.id.item_duration);
                selectedBorder = view.findViewById(R.id.selected_border);
                // Redraws the previously selected row first so it loses its border, then records
                // the new position and redraws it, and that bind starts playback because
                // currentPosition differs.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MivoUploadGalleryFragment.ImageAdapter.this.notifyItemChanged(selectedItem);

                        // getLayoutPosition gives the position as the user currently sees it.
                        selectedItem = getLayoutPosition();
                        MivoUploadGalleryFragment.ImageAdapter.this.notifyItemChanged(selectedItem);
                    }
                });
            }
        }
    }

    private void initPlayer() {
        // Looks up the controller's children inside the player view; must run after this.view is
        // set.
        layout = (RelativeLayout) view.findViewById(R.id.player_select_video_view);
        mVideoSelectedView = (SimpleExoPlayerView) layout.findViewById(R.id.select_player_view);
        progressBar = (DefaultTimeBar) mVideoSelectedView.findViewById(R.id.exo_progress);
        exoPlay = (ImageButton) mVideoSelectedView.findViewById(R.id.exo_play);
        exoPause = (ImageButton) mVideoSelectedView.findViewById(R.id.exo_pause);
        layoutButton = (RelativeLayout) mVideoSelectedView.findViewById(R.id.layoutButton);

        // The seek bar and pause button start hidden, leaving only the play control.
        progressBar.setVisibility(View.GONE);
        exoPause.setVisibility(View.GONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centers the button group inside the player frame.
        params.gravity = Gravity.CENTER;

        layoutButton.setLayoutParams(params);
    }

    public void playVideo(){
        try {
            // Any previous player is released first so only one instance holds the decoder and the
            // view.
            releasePlayer();
            mVideoSelectedView.requestFocus();

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            new DefaultDataSourceFactory
                    (getContext(), Util.getUserAgent(getContext(), "mivo.tv"));

            // The track selector uses adaptive selection fed by a fresh bandwidth meter.
            exoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);

            Uri uri = Uri.fromFile(new File(stringUri));
            DataSpec dataSpec = new DataSpec(uri);

            // The source is opened once only to resolve its URI for the media source, then closed
            // below; the factory hands back this same instance each time.
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                fileDataSource.open(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }

            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };

            // Extractor-based source for the local file; no event handler or listener is passed.
            MediaSource audioSource = new ExtractorMediaSource(
                    fileDataSource.getUri(), factory, new DefaultExtractorsFactory(), null ,null);
            try {
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }

            mVideoSelectedView.setPlayer(exoPlayer);

            mVideoSelectedView.setControllerAutoShow(true);
            mVideoSelectedView.setUseController(true);
            mVideoSelectedView.setControllerHideOnTouch(false);
            mVideoSelectedView.hideController();
            // 2,000,000,000 ms is about 23 days, so in practice the controller never times out
            // once shown.
            mVideoSelectedView.setControllerShowTimeoutMs(2000000000);
            exoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The play button resumes playback and keeps the pause button hidden.
                    exoPlayer.setPlayWhenReady(true);
                    exoPause.setVisibility(View.GONE);
                }
            });

            // Set before prepare so playback starts as soon as the source is ready.
            exoPlayer.setPlayWhenReady(true);

            exoPause.setVisibility(View.GONE);

            exoPlayer.prepare(audioSource);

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
                    // Every loading, idle, buffering and ready event keeps the pause button
                    // hidden.
                    exoPause.setVisibility(View.GONE);
                    Log.d(TAG, "upload test  onLoadingChanged: " + isLoading);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The string is used only in the logs below.
                    String playbackStateString = "UNKNOWN_STATE             -";
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            exoPause.setVisibility(View.GONE);
                            playbackStateString = "ExoPlayer.STATE_IDLE      -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + playbackStateString);
                            break;
                        case Player.STATE_BUFFERING:
                            // Buffering re-arms playWhenReady only when play was requested, so a
                            // paused preview stays paused.
                            if (playWhenReady) {
                                exoPlayer.setPlayWhenReady(true);
                            }
                            exoPause.setVisibility(View.GONE);

                            playbackStateString = "ExoPlayer.STATE_BUFFERING -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + playbackStateString);
                            break;
                        case Player.STATE_READY:
                            exoPause.setVisibility(View.GONE);

                            playbackStateString = "ExoPlayer.STATE_READY     -";
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + playbackStateString);
                            break;
                        case Player.STATE_ENDED:
                            playbackStateString = "ExoPlayer.STATE_ENDED     -";

                            // rewind to the start and wait for the user to play again
                            exoPlayer.seekTo(0);
                            // Pausing after the seek keeps the clip from running again until play
                            // is pressed.
                            exoPlayer.setPlayWhenReady(false);
                            exoPlayer.getPlaybackState();

                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + playbackStateString);
                            break;
                        default:
                            Log.d(TAG, "upload test  onPlayerStateChanged: STATE_IDLE" + playbackStateString);
                            break;
                    }
                    Log.d(TAG, "upload test  onPlayerStateChanged: " + playWhenReady);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.d(TAG, "upload test onRepeatModeChanged: " + repeatMode);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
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


            });
        }catch (RuntimeException r){
            Crashlytics.log(Log.ERROR,TAG,"playVideo "+r.getMessage());
        }
    }

    public void releasePlayer() {
        // Nulling the field makes repeated calls do nothing, and playVideo and onChoose rely on
        // that.
        if (exoPlayer != null) {
            Log.d(TAG, "upload test log exoplayer Release Player");
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Builds a Cognito caching provider for AP_SOUTHEAST_1 and passes it on to set up the s3
     * field.
     */
    public void credentialsProvider(){

        // Initialize the Amazon Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                MivoApplication.getContext(),
                "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity Pool ID
                Regions.AP_SOUTHEAST_1 // Region
        );


        setAmazonS3Client(credentialsProvider);
    }

    public void setAmazonS3Client(CognitoCachingCredentialsProvider  credentialsProvider){

        // Create an S3 client
        s3 = new AmazonS3Client(credentialsProvider);

        // Set the region of your S3 bucket
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
    }

    public void setTransferUtility(){
        // Reads s3, so credentialsProvider must already have run.
        transferUtility = new TransferUtility(s3, MivoApplication.getContext());
    }

    /**
     * Starts an upload of fileToUpload into the "media-uploads" bucket under the given key; the
     * call returns an observer at once and the transfer runs in the background.
     */
    public void setFileToUpload (String keyFolderS3){

        final TransferObserver observer = transferUtility.upload(
                "media-uploads",  //this is the bucket name on S3
                keyFolderS3, //this is the path and name
                fileToUpload //path to the file locally // file
        );

        transferObserverListener(observer);
    }

    /**
     * Builds the notification for the transfer, then attaches a listener that updates it and the
     * in-fragment progress views as the transfer reports.
     */
    public void transferObserverListener (TransferObserver transferObserver){
        lastUpload =0;

        // preview button
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // FileProvider URI plus the read-grant flag let a viewer app open the local file from the
        // notification.
        Uri fileURI = FileProvider.getUriForFile(
                getActivity(),
                "mivo.tv.fileprovider",
                fileToUpload);
        intent.setDataAndType(fileURI, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        PendingIntent pIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);

        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress));

        // The notification title is the last path segment, so "/a/b/clip.mp4" gives "clip.mp4".
        String[] parts = stringUri.split("/");
        String myFile = parts[parts.length - 1];
        System.out.println("myFile "+myFile);
        mNotifyManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(getActivity());
        mBuilder.setContentTitle(myFile)
                .setContentIntent(pIntent)
                .setSmallIcon(R.drawable.ic_m);

        // On N and above the progress text goes in a BigTextStyle; older versions use plain
        // content text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setStyle(bigTextStyle);
        }else{
            mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_inprogress));
        }

        // From O onward a notification must name a channel, so the "upload" channel is created and
        // the builder tied to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("upload", "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            assert mNotifyManager != null;
            mBuilder.setChannelId("upload");
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        assert mNotifyManager != null;

        /**
         * track the S3 upload and reflect it in the notification and progress views
         */

        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                Log.e("tessst ", "onResponse ---> state " + state);

                // Only FAILED is handled: the notification for that id loses its bar, shows the
                // failure text and auto-cancels.
                if (state == TransferState.FAILED) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources().getString(R.string.upload_failed));
                    mBuilder.setAutoCancel(true);
                    mNotifyManager.notify(id, mBuilder.build());

                    // The failure toast appears only for the transfer that claimed lastUpload; a
                    // failure before any progress has lastUpload at 0 and shows no toast.
                    if (lastUpload != 0) {
                        if (lastUpload == id) {

                            try {
                                showToast(MivoApplication.getContext().getResources()
                                        .getString(R.string.upload_failed));
                            }catch (RuntimeException e){
                                // ignored
                            }
                        }
                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Percent as a double, for example 512 of 2048 bytes gives 25.0.
                final Double percentage = (new Double(bytesCurrent) / new Double(bytesTotal)) * 100;

                // intValue truncates, so 99.9 still shows as in progress, and only a full 100
                // switches the notification to the complete text without a bar.
                if (percentage.intValue() == 100) {
                    mBuilder.setProgress(0, 0, false);
                    mBuilder.setStyle(null);
                    mBuilder.setContentText(MivoApplication.getContext().getResources()
                            .getString(R.string.upload_complete));
                    mBuilder.setAutoCancel(true);
                } else {
                    mBuilder.setProgress(100, percentage.intValue(), false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        bigTextStyle.bigText(MivoApplication.getContext().getResources()
                                .getString(R.string.upload_inprogress) + " " + percentage.intValue() + "%");
                        mBuilder.setStyle(bigTextStyle);
                    } else {
                        mBuilder.setContentText(MivoApplication.getContext().getResources()
                                .getString(R.string.upload_inprogress) + " " + percentage.intValue() + "%");
                    }
                }
                mNotifyManager.notify(id, mBuilder.build());

                // The first transfer to report progress claims lastUpload; any other transfer
                // updates only its own notification.
                if (lastUpload == 0 || lastUpload == id) {
                    lastUpload = id;
                    // Null checks cover views already unbound by onDestroyView.
                    if (horizontalProgressBar != null) {
                        horizontalProgressBar.setProgress(percentage.intValue());
                    }

                    if (textPrecentage != null) {
                        textPrecentage.setText(percentage.intValue() + "%");
                    }

                    // Completion clears SELECTED_QUESTION_ID, adds 1 to upload_remain and shows a
                    // success toast on the main thread, then leaves the screen: main screen for
                    // the plain host, the gig page by id for the gig host.
                    if (percentage == 100.0) {
                        try {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    MivoPreferencesManager.getInstance()
                                            .removeString(MivoConstant.SELECTED_QUESTION_ID);

                                    MivoPreferencesManager.getInstance().saveInt(MivoConstant.upload_remain,
                                            MivoPreferencesManager.getInstance().getInt(MivoConstant.upload_remain) + 1);

                                    Toast.makeText(MivoApplication.getContext(),
                                            MivoApplication.getContext().getResources().getString(R.string.success_upload),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }catch (RuntimeException runtimeException){
                            // ignored
                        }

                        try {
                            if (getActivity() instanceof MivoUploadVideoActivity) {
                                ((MivoUploadVideoActivity) getActivity()).openMainActivity();
                            } else if (getActivity() instanceof MivoUploadVideoGigActivity) {
                                ((MivoUploadVideoGigActivity) getActivity()).openMyGigActivityByGigId(((MivoUploadVideoGigActivity) getActivity()).gigId+"");
                            }
                        }catch (RuntimeException r){
                            // ignored
                        }
                    }
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("tessst ", "onResponse --->  error" + ex.getMessage());
                // Hides the spinner only for the tracked transfer, or when no transfer has claimed
                // lastUpload yet.
                if (lastUpload == 0 || lastUpload == id) {
                    if(loadingProgress!=null){
                        loadingProgress.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Centers the text of the default toast view when it exposes a TextView with the system
     * message id; when getView returns null the toast is shown unchanged.
     */
    public void showToast(String msg) {
        final Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

}
