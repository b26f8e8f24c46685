/*
 * Exercises audio recording, the audio list, video capture and the video list against the backend,
 * using Robolectric shadows in place of the microphone, camera, media player and system services.
 * setUp grants the permissions, registers a back camera with a 480P profile, and binds the real
 * AudioPlayerService so tests can watch its isPlaying. run starts the services the screens ask
 * for. record and takeVideo write bytes to the recorder's file and move its start clock back by
 * reflection, so a clip passes the minimum length. media reads the backend state's "media" array
 * to check what each upload stored.
 */
package com.evtalio.onecollection;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evtalio.onecollection.activity.AudioListActivity;
import com.evtalio.onecollection.activity.AudioRecorderActivity;
import com.evtalio.onecollection.activity.MissionDetailActivity;
import com.evtalio.onecollection.activity.NewCollectionRecordActivity;
import com.evtalio.onecollection.activity.TakeVideoActivity;
import com.evtalio.onecollection.activity.VideoListActivity;
import com.evtalio.onecollection.activity.VideoPlayActivity;
import com.evtalio.onecollection.activity.VideoRecordActivity;
import com.evtalio.onecollection.service.VideoUploadService;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.VideoView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import com.evtalio.onecollection.service.AudioPlayerService;
import com.evtalio.onecollection.service.AudioRecordService;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaTest extends BackendTest {

    /**
     * One instance for the whole test: every bind to AudioPlayerService gets its binder, so the
     * asserts on it see what the screens did.
     */
    private AudioPlayerService player;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so the recorder and camera screens go straight to their work.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is the only camera and faces back, so the camera screen has something to
        // open.
        ShadowCamera.addCameraInfo(0, back);
        // Gives camera 0 a profile at QUALITY_480P, so a lookup of that quality finds one instead
        // of failing.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                0, CamcorderProfile.QUALITY_480P, 2, 2, 800000, 30, 720, 480, 3, 96000, 44100, 1));
        // The system's side of bindService: the screens get the player service's own binder.
        player = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class), player.onBind(null));
    }

    /** Runs the service that the activity started last, as the system would. */
    private static <T extends Service> T run(Activity from, Class<T> type) {
        // Pops started services off the activity's queue until one names the requested class;
        // earlier intents of other services are dropped on the way.
        Intent intent = shadowOf(from).getNextStartedService();
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedService();
        }
        // Builds the service from the exact intent the activity sent and delivers one start
        // command, with flags 0 and start id 1, as the system would.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /**
     * Records a clip long enough to keep: Robolectric's recorder writes nothing, so the
     * microphone's bytes are written to the file that the service records to, and the clock of
     * the recording is set 31 seconds back.
     */
    private static String record(AudioRecorderActivity recorder) throws Exception {
        // The button may already be selected if recording is running; only an idle recorder is
        // started, so the helper works for both the first and the later takes.
        if (!recorder.findViewById(R.id.btn_recording).isSelected()) {
            recorder.findViewById(R.id.btn_recording).performClick();
            run(recorder, AudioRecordService.class);
        }
        java.lang.reflect.Field start = AudioRecorderActivity.class.getDeclaredField("recordStartTime");
        start.setAccessible(true);
        // Moving the start back by 31000 ms means that when the take stops, the elapsed time is at
        // least 31 s. The upload check later expects a duration of 31 or more.
        start.setLong(recorder, start.getLong(recorder) - 31000);
        // The output path is read back from the same preference key the recording side stores it
        // under.
        String path = com.evtalio.onecollection.util.PreferenceUtil.getString2(recorder, "yihui_audio_recorder_path");
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[2048]);
        }
        // Tells the shadow media player that this file lasts 31000 ms, so preparing it for
        // playback succeeds with that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(31000, 0));
        recorder.findViewById(R.id.btn_recording).performClick();
        return path;
    }

    private static JsonObject media(Backend backend, int i) {
        return backend.state().getAsJsonArray("media").get(i).getAsJsonObject();
    }

    @Test
    public void aRecordingIsTimedTooShortRefusedPlayedAndUploadedForTheCase() throws Exception {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        detail.findViewById(R.id.record_btn).performClick();
        // Kept as a controller so the test can pause, stop and later restart this same recorder
        // instance.
        org.robolectric.android.controller.ActivityController<AudioRecorderActivity> screen =
                Robolectric.buildActivity(AudioRecorderActivity.class, Host.parceled(shadowOf(detail).getNextStartedActivity())).setup();
        AudioRecorderActivity recorder = screen.get();
        recorder.findViewById(R.id.btn_recording).performClick();
        run(recorder, AudioRecordService.class);
        // One shown second proves the timer runs from the service's start.
        Host.waitFor("timer", () -> "00:00:01".equals(Host.text(recorder, R.id.time_counter)));
        assertTrue(recorder.findViewById(R.id.audio_record_wave_view).isShown());
        // While it records, other screens float the button that leads back to the recorder.
        screen.pause().stop();
        MissionDetailActivity other = Host.launch(detail.getIntent(), MissionDetailActivity.class);
        other.findViewById(R.id.recording_btn).performClick();
        Intent back = shadowOf(other).getNextStartedActivity();
        assertEquals(AudioRecorderActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("e1", back.getStringExtra("entrust_id"));
        screen.start().resume();
        // Stopped after about one second, so the take is refused as too short instead of kept.
        recorder.findViewById(R.id.btn_recording).performClick();
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        String path = record(recorder);
        assertTrue(recorder.findViewById(R.id.btn_upload).isClickable());
        recorder.findViewById(R.id.btn_record_play).performClick();
        Host.idle();
        assertTrue(player.isPlaying());
        assertEquals("暂停", Host.text(recorder, R.id.play_text));
        recorder.findViewById(R.id.btn_upload).performClick();
        Host.waitFor("uploaded", () -> "录音上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upload removes the local file and stops playback.
        assertFalse(new File(path).exists());
        assertFalse(player.isPlaying());
        JsonObject media = media(backend, 0);
        assertEquals("e1", media.get("entrustId").getAsString());
        assertEquals("1", media.get("type").getAsString());
        // Compared with at least 31 because the start clock was moved back 31 s and some real time
        // passes on top.
        assertTrue(media.get("duration").getAsInt() >= 31);
    }

    /**
     * Sends only a down event at (0,0), with no up event, and then idles; the row buttons in the
     * lists are driven this way instead of by performClick.
     */
    private static void touch(android.view.View view) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        Host.idle();
    }

    @Test
    public void theListPlaysAnUploadedClipReuploadsALocalOneAndHandsPickedOnesToTheRecordForm() throws Exception {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        detail.findViewById(R.id.record_btn).performClick();
        AudioRecorderActivity recorder = (AudioRecorderActivity) Host.follow(detail);
        // The first clip is uploaded, the second is recorded and deleted, and the third is left
        // local. The list should therefore hold one uploaded clip and one that was never sent.
        record(recorder);
        recorder.findViewById(R.id.btn_upload).performClick();
        Host.waitFor("uploaded", () -> "录音上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String dropped = record(recorder);
        recorder.findViewById(R.id.btn_delete_record).performClick();
        // The delete button opens a confirmation dialog; its button labelled "删除" carries out the
        // deletion.
        Host.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        assertEquals("录音删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dropped).exists());
        record(recorder);
        recorder.findViewById(R.id.title_right_text).performClick();
        AudioListActivity list = (AudioListActivity) Host.follow(recorder);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.audio_list)).getRefreshableView();
        Host.waitFor("clips", () -> Host.rows(rows).getCount() == 2);
        assertTrue(Host.row(rows, 0).contains("上传失败"));
        assertTrue(Host.row(rows, 1).contains("上传成功"));
        // The uploaded clip is played from the backend's files path. Registering 31000 ms for that
        // URL lets the player prepare it like a local file.
        String url = backend.url() + "files/" + media(backend, 0).get("url").getAsString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(31000, 0));
        // getView is asked afresh each time so the touched button belongs to the row as it is now
        // bound.
        touch(Host.rows(rows).getView(1, null, rows).findViewById(R.id.btn_play));
        Host.waitFor("playing", () -> player.isPlaying());
        touch(Host.rows(rows).getView(1, null, rows).findViewById(R.id.btn_play));
        assertFalse(player.isPlaying());
        touch(Host.rows(rows).getView(0, null, rows).findViewById(R.id.btn_re_upload));
        // A second entry in the backend's media array proves the local clip was sent.
        Host.waitFor("reuploaded", () -> backend.state().getAsJsonArray("media").size() == 2);
        Host.waitFor("list reloaded", () -> Host.row(rows, 0).contains("上传成功") && Host.row(rows, 1).contains("上传成功"));

        NewCollectionRecordActivity form = Host.launch(new Intent(RuntimeEnvironment.getApplication(), NewCollectionRecordActivity.class)
                .putExtra("entrust_id", "e1").putExtra("debt_id", "d1"), NewCollectionRecordActivity.class);
        // Picking this result row makes the relative media choices appear on the form.
        form.findViewById(R.id.promise_payback_rl).performClick();
        Host.idle();
        TextView choice = form.findViewById(R.id.relative_audio_choice);
        choice.performClick();
        // The picker is opened for a result: row 1 is selected and returned, and its id must be
        // the only one in "selected_audios".
        Host.forResult(form, picker -> {
            ListView picks = ((PullToRefreshListView) picker.findViewById(R.id.audio_list)).getRefreshableView();
            Host.waitFor("pickable clips", () -> Host.rows(picks).getCount() == 2);
            touch(Host.rows(picks).getView(1, null, picks).findViewById(R.id.relative_audio_selector));
            picker.findViewById(R.id.btn_return).performClick();
            assertEquals(new ArrayList<>(java.util.Collections.singletonList(media(backend, 1).get("id").getAsString())),
                    shadowOf(picker).getResultIntent().getStringArrayListExtra("selected_audios"));
        });
        // The form's label reflects the one id sent back in the result.
        assertEquals("已选择1个", choice.getText().toString());
    }

    /** Opens the camera screen from the case and lets its preview surface come up. */
    private static TakeVideoActivity camera(MissionDetailActivity detail) {
        detail.findViewById(R.id.video_btn).performClick();
        VideoRecordActivity start = (VideoRecordActivity) Host.follow(detail);
        start.findViewById(R.id.btn_take_video).performClick();
        TakeVideoActivity take = (TakeVideoActivity) Host.follow(start);
        SurfaceView surface = take.findViewById(R.id.photography_preview_surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        // Iterates over a copy, because a callback may register or remove callbacks while it runs.
        // The fake holder does not call surfaceCreated itself, so it is called here.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return take;
    }

    /** Takes a video long enough to keep; the camera's bytes are written to the recorder's file. */
    private static String takeVideo(TakeVideoActivity take) throws Exception {
        take.findViewById(R.id.btn_video_record).performClick();
        java.lang.reflect.Field start = TakeVideoActivity.class.getDeclaredField("startTime");
        start.setAccessible(true);
        // Moves the start back 11000 ms, which passes the ten-second minimum that the too-short
        // toast in the next test asserts.
        start.setLong(take, start.getLong(take) - 11000);
        // The recorder's output path is only kept in this private field, so it is read by
        // reflection to write the camera's bytes into it.
        java.lang.reflect.Field file = TakeVideoActivity.class.getDeclaredField("videoFilePath");
        file.setAccessible(true);
        String path = (String) file.get(take);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[4096]);
        }
        take.findViewById(R.id.btn_video_record).performClick();
        return path;
    }

    @Test
    public void aVideoIsTakenNoShorterThanTenSecondsDeletedOrUploadedWithItsOrientation() throws Exception {
        TakeVideoActivity take = camera(Host.detail(backend, "e1"));
        // Starting and stopping at once records under ten seconds, which must be refused with the
        // toast below.
        take.findViewById(R.id.btn_video_record).performClick();
        take.findViewById(R.id.btn_video_record).performClick();
        assertEquals("录像时间不能少于10秒钟哦", ShadowToast.getTextOfLatestToast());
        take.findViewById(R.id.btn_video_record).performClick();
        String dropped = takeVideo(take);
        assertTrue(take.findViewById(R.id.after_photograph_rl).isShown());
        // The first delete click only shows the confirmation tip; the second one deletes.
        take.findViewById(R.id.btn_delete_video).performClick();
        assertEquals("确认删除", Host.text(take, R.id.video_delete_tip));
        take.findViewById(R.id.btn_delete_video).performClick();
        assertEquals("录像删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dropped).exists());
        // Deleting also leaves the case's pending-upload list, kept under "need_upload_video_list"
        // plus the entrust id, empty.
        assertEquals("[]", com.evtalio.onecollection.util.PreferenceUtil.getString2(take, "need_upload_video_liste1"));
        takeVideo(take);
        take.findViewById(R.id.btn_upload_video).performClick();
        // The camera screen finishes once the upload has gone through, so finishing is the signal
        // to wait on.
        Host.waitFor("uploaded", take::isFinishing);
        assertEquals("录像上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject media = media(backend, 0);
        // Type "2" marks a video, where the audio upload stored "1"; video_play_type "1" is the
        // orientation sent with it.
        assertEquals("2", media.get("type").getAsString());
        assertEquals("1", media.get("video_play_type").getAsString());
    }

    @Test
    public void theVideoListReuploadsACachedVideoPlaysOneAndHandsPickedOnesToTheRecordForm() throws Exception {
        MissionDetailActivity detail = Host.detail(backend, "e1");
        TakeVideoActivity take = camera(detail);
        takeVideo(take);
        take.findViewById(R.id.btn_upload_video).performClick();
        Host.waitFor("uploaded", take::isFinishing);
        take = camera(detail);
        // This second video is taken but not uploaded, so the list shows one uploaded entry and
        // one cached entry.
        takeVideo(take);
        VideoRecordActivity start = (VideoRecordActivity) Host.launch(take.getIntent(), VideoRecordActivity.class);
        start.findViewById(R.id.title_right_text).performClick();
        VideoListActivity list = (VideoListActivity) Host.follow(start);
        // The list screen starts VideoUploadService, and it is run by hand here so the cached
        // entry can be sent.
        run(list, VideoUploadService.class);
        RecyclerView videos = list.findViewById(R.id.video_list_rv);
        Host.waitFor("videos", () -> videos.getAdapter().getItemCount() == 2);
        touch(Host.item(videos, 0).findViewById(R.id.btn_re_upload));
        Host.waitFor("reuploaded", () -> backend.state().getAsJsonArray("media").size() == 2);
        assertEquals("portrait, as a direct upload sends it", "1", media(backend, 1).get("video_play_type").getAsString());
        assertEquals("portrait, as a direct upload sends it", "1", media(backend, 1).get("video_play_type").getAsString());
        // Row 0 becomes playable, with btn_play_video visible, only after the list reloads from
        // the backend.
        Host.waitFor("list reloaded", () -> Host.item(videos, 0).findViewById(R.id.btn_play_video).getVisibility() == android.view.View.VISIBLE);
        assertEquals("录像上传成功", ShadowToast.getTextOfLatestToast());
        Host.item(videos, 1).findViewById(R.id.btn_play_video).performClick();
        VideoPlayActivity play = (VideoPlayActivity) Host.follow(list);
        VideoView view = play.findViewById(R.id.video_view);
        // The player is pointed at the backend's files path plus the url stored for the upload,
        // not at a local file.
        assertEquals(backend.url() + "files/" + media(backend, 1).get("url").getAsString(), shadowOf(view).getVideoURIString());
        // The shadow VideoView never prepares by itself, so the listener is called to let the
        // screen start playback.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());

        NewCollectionRecordActivity form = Host.launch(new Intent(RuntimeEnvironment.getApplication(), NewCollectionRecordActivity.class)
                .putExtra("entrust_id", "e1").putExtra("debt_id", "d1"), NewCollectionRecordActivity.class);
        form.findViewById(R.id.promise_payback_rl).performClick();
        Host.idle();
        TextView choice = form.findViewById(R.id.relative_video_choice);
        choice.performClick();
        // Here the picker returns its choice on back press instead of a return button, and the
        // form's label must still count one selected video.
        Host.forResult(form, picker -> {
            RecyclerView picks = picker.findViewById(R.id.video_list_rv);
            Host.waitFor("pickable videos", () -> picks.getAdapter().getItemCount() == 2);
            Host.item(picks, 0).findViewById(R.id.video_select_btn).performClick();
            picker.onBackPressed();
        });
        assertEquals("已选择1个", choice.getText().toString());
    }
}
