package com.evneza.undelete.reveal.social.media.messages;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;
import com.evneza.undelete.reveal.social.media.messages.activity.PictureViewActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserAudioActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserDataActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserDocumentActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserImageActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserStickersActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserVideoActivity;
import com.evneza.undelete.reveal.social.media.messages.adapter.GalleryAdapterImages;
import com.evneza.undelete.reveal.social.media.messages.adapter.GalleryAdapterStickers;
import com.evneza.undelete.reveal.social.media.messages.adapter.GalleryAdapterVideos;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.Image;
import com.evneza.undelete.reveal.social.media.messages.model.Video;
import com.evneza.undelete.reveal.social.media.messages.services.SaveWhatsAppAudios;
import com.evneza.undelete.reveal.social.media.messages.services.SaveWhatsAppVideos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 13 to 18: the WhatsApp media home, opened from the WhatsApp chat's gallery menu, and its
 * five screens, which list the app's copies of WhatsApp's media files. Then the copy rule all
 * copiers share: only files changed after the install are copied.
 */
public class MediaTest extends AppTest {

    /** The install time the app keeps; WhatsApp's files are dated around it. */
    private static final long INSTALL = 1_600_000_000_000L;
    private static final long MINUTE = 60_000L;
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final Uri AUDIOS = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    // Robolectric's media store takes files only under Android's standard folders; the copiers
    // look for WhatsApp's folders anywhere in a path
    private static final String WHATSAPP_VIDEO = "Movies/WhatsApp/Media/WhatsApp Video";
    private static final String WHATSAPP_AUDIO = "Music/WhatsApp/Media/WhatsApp Audio";

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final PausedExecutorService background = new PausedExecutorService();
    private Executor threadPool;
    /** The screen openGroup started last. */
    private ActivityController<? extends Activity> openedScreen;

    @Before
    public void setUp() {
        prefs.edit().putLong(Utils.APP_INSTALL_TIME, INSTALL).commit();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the storage folders it found first for the whole process, while
        // each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Android's media store, empty until a test adds WhatsApp's videos or audios to it
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // The app's background work waits until a test lets it run: AsyncTasks, and the image
        // copier, which the chat hands to AsyncTask's pool directly
        threadPool = AsyncTask.THREAD_POOL_EXECUTOR;
        ReflectionHelpers.setStaticField(AsyncTask.class, "THREAD_POOL_EXECUTOR", background);
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void restoreThreadPool() {
        ReflectionHelpers.setStaticField(AsyncTask.class, "THREAD_POOL_EXECUTOR", threadPool);
    }

    @Test
    public void eachGroupOpensItsScreen() {
        UserDataActivity media = openMediaHome();
        openGroup(media, "Images", UserImageActivity.class);
        openGroup(media, "Videos", UserVideoActivity.class);
        openGroup(media, "Audios", UserAudioActivity.class);
        openGroup(media, "Documents", UserDocumentActivity.class);
        openGroup(media, "Stickers", UserStickersActivity.class);
    }

    @Test
    public void imagesShowTheCopiesInAGridAndATapOpensThePagerThereToShareIt() throws Exception {
        File first = whatsAppFile("WhatsApp Images/IMG-1.jpg", 100, INSTALL + MINUTE);
        File second = whatsAppFile("WhatsApp Images/IMG-2.jpg", 200, INSTALL + 2 * MINUTE);
        UserImageActivity images = openGroup(openMediaHome(), "Images", UserImageActivity.class);

        RecyclerView grid = list(images);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList(copyOf(second, Utils.KEY_WHATSAPP_IMAGES), copyOf(first, Utils.KEY_WHATSAPP_IMAGES)),
                imagePaths(((GalleryAdapterImages) grid.getAdapter()).dataList));

        item(grid, 1).performClick();
        PictureViewActivity pager = Robolectric.buildActivity(PictureViewActivity.class,
                shadowOf(images).getNextStartedActivity()).setup().get();
        assertEquals(1, pager.viewPager.getCurrentItem());
        shadowOf(pager).clickMenuItem(R.id.share);
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(sharedUri(copyOf(first, Utils.KEY_WHATSAPP_IMAGES)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(new File(copyOf(first, Utils.KEY_WHATSAPP_IMAGES)).toPath()));
    }

    @Test
    public void videosAreCopiedAndListedNewestFirstWithThumbnailsAndATapOpensOne() throws Exception {
        File first = mediaStoreFile(VIDEOS, WHATSAPP_VIDEO, "VID-1.mp4", 100, INSTALL + MINUTE);
        File second = mediaStoreFile(VIDEOS, WHATSAPP_VIDEO, "VID-2.mp4", 200, INSTALL + 2 * MINUTE);
        // Opening the WhatsApp chat starts the video copier
        UserDataActivity media = openMediaHome();
        String firstCopy = copyOf(first, Utils.KEY_WHATSAPP_VIDEOS);
        String secondCopy = copyOf(second, Utils.KEY_WHATSAPP_VIDEOS);
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        withFrame(firstCopy, frame);
        withFrame(secondCopy, frame);
        UserVideoActivity videos = openGroup(media, "Videos", UserVideoActivity.class);

        RecyclerView grid = list(videos);
        List<String> paths = new ArrayList<>();
        for (Video video : ((GalleryAdapterVideos) grid.getAdapter()).dataList) {
            paths.add(video.getPath());
        }
        assertEquals(Arrays.asList(secondCopy, firstCopy), paths);
        for (int i = 0; i < 2; i++) {
            assertTrue(frame.sameAs(((BitmapDrawable) ((ImageView) item(grid, i).findViewById(R.id.ivThumb)).getDrawable()).getBitmap()));
        }

        item(grid, 1).performClick();
        assertOpens(shadowOf(videos).getNextStartedActivity(), "video/*", firstCopy);

        // The list reloads every 5 seconds while the screen is open, and no more once it is closed
        openedScreen.pause().stop().destroy();
        while (shadowOf(app).getNextStartedService() != null) {
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        finishBackgroundWork();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void audiosAndVoiceNotesAreCopiedAndListedWithNameAndSizeAndATapOpensOne() throws Exception {
        File audio = mediaStoreFile(AUDIOS, WHATSAPP_AUDIO, "AUD-1.mp3", 1024 * 1024, INSTALL + MINUTE);
        File note = whatsAppFile("WhatsApp Voice Notes/202001/PTT-1.opus", 512 * 1024, INSTALL + MINUTE);
        // Opening the WhatsApp chat starts the audio copier, so the first visit lists the copies
        UserAudioActivity audios = openGroup(openMediaHome(), "Audios", UserAudioActivity.class);

        RecyclerView rows = list(audios);
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown.put(text(item(rows, i), R.id.title), text(item(rows, i), R.id.size));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put(audio.getName(), "1.00 MB");
        expected.put(note.getName(), "0.50 MB");
        assertEquals(expected, shown);

        int noteRow = text(item(rows, 0), R.id.title).equals(note.getName()) ? 0 : 1;
        item(rows, noteRow).performClick();
        assertOpens(shadowOf(audios).getNextStartedActivity(), "audio/*", copyOf(note, Utils.KEY_WHATSAPP_AUDIOS));
    }

    @Test
    public void documentsAreListedByNameAndATapOpensOne() throws Exception {
        File report = whatsAppFile("WhatsApp Documents/report.pdf", 100, INSTALL + MINUTE);
        UserDocumentActivity documents = openGroup(openMediaHome(), "Documents", UserDocumentActivity.class);

        RecyclerView rows = list(documents);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("report.pdf", text(item(rows, 0), R.id.title));
        item(rows, 0).performClick();
        assertOpens(shadowOf(documents).getNextStartedActivity(), "application/pdf", copyOf(report, Utils.KEY_WHATSAPP_DOCS));
    }

    @Test
    public void stickersShowTheCopiesInAGrid() throws Exception {
        File first = whatsAppFile("WhatsApp Stickers/STK-1.webp", 100, INSTALL + MINUTE);
        File second = whatsAppFile("WhatsApp Stickers/STK-2.webp", 200, INSTALL + 2 * MINUTE);
        UserStickersActivity stickers = openGroup(openMediaHome(), "Stickers", UserStickersActivity.class);

        RecyclerView grid = list(stickers);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList(copyOf(second, Utils.KEY_WHATSAPP_STICKERS), copyOf(first, Utils.KEY_WHATSAPP_STICKERS)),
                imagePaths(((GalleryAdapterStickers) grid.getAdapter()).dataList));
    }

    /** Each copier: the documents screen's, the video service and the audio service. */
    @Test
    public void onlyFilesChangedAfterTheInstallAreCopiedAndListed() throws Exception {
        whatsAppFile("WhatsApp Documents/new.pdf", 100, INSTALL + MINUTE);
        whatsAppFile("WhatsApp Documents/old.pdf", 100, INSTALL - MINUTE);
        File newVideo = mediaStoreFile(VIDEOS, WHATSAPP_VIDEO, "new.mp4", 100, INSTALL + MINUTE);
        mediaStoreFile(VIDEOS, WHATSAPP_VIDEO, "old.mp4", 100, INSTALL - MINUTE);
        whatsAppFile("WhatsApp Voice Notes/new.opus", 100, INSTALL + MINUTE);
        whatsAppFile("WhatsApp Voice Notes/old.opus", 100, INSTALL - MINUTE);

        UserDocumentActivity documents = Robolectric.buildActivity(UserDocumentActivity.class).setup().get();
        Robolectric.buildService(SaveWhatsAppVideos.class).create().startCommand(0, 1);
        Robolectric.buildService(SaveWhatsAppAudios.class).create().startCommand(0, 1);
        finishBackgroundWork();

        assertEquals(Arrays.asList("new.pdf"), copies(Utils.KEY_WHATSAPP_DOCS));
        assertEquals(1, list(documents).getAdapter().getItemCount());
        assertEquals(Arrays.asList(newVideo.getName()), copies(Utils.KEY_WHATSAPP_VIDEOS));
        assertEquals(Arrays.asList("new.opus"), copies(Utils.KEY_WHATSAPP_AUDIOS));
    }

    /** WhatsApp's chat, opened from home's WhatsApp tab, then its gallery menu. */
    private UserDataActivity openMediaHome() {
        enableApps("whatsapp");
        grantNotificationAccess();
        post("com.whatsapp", "Alice", "Hello");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("from", "WHATSAPP")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        item((RecyclerView) WhatsappFragment.reference.getView().findViewById(R.id.recycler_view), 0)
                .findViewById(R.id.mainView).performClick();
        Activity chat = Robolectric.buildActivity(ChatActivityWhatsApp.class, shadowOf(home).getNextStartedActivity()).setup().get();
        runStartedCopyServices();
        shadowOf(chat).clickMenuItem(R.id.gallery);
        return Robolectric.buildActivity(UserDataActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    /** Taps the group with this label, as a finger does, and starts the screen it opens. */
    private <T extends Activity> T openGroup(UserDataActivity media, String label, Class<T> screen) {
        View tapped = withText(media.getWindow().getDecorView(), label);
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();
        Intent intent = shadowOf(media).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
        openedScreen = opened;
        finishBackgroundWork();
        return opened.get();
    }

    /** Runs the copy services the app has asked Android to start, to their end. */
    private void runStartedCopyServices() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            String service = started.getComponent().getClassName();
            if (service.equals(SaveWhatsAppVideos.class.getName())) {
                Robolectric.buildService(SaveWhatsAppVideos.class, started).create().startCommand(0, 1);
            } else if (service.equals(SaveWhatsAppAudios.class.getName())) {
                Robolectric.buildService(SaveWhatsAppAudios.class, started).create().startCommand(0, 1);
            }
        }
        finishBackgroundWork();
    }

    /** Runs the app's waiting background work, then what it hands back to the main thread. */
    private void finishBackgroundWork() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A file WhatsApp saved under its media folder, of size bytes, changed at modified. */
    private static File whatsAppFile(String path, int size, long modified) throws IOException {
        return write(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + path), size, modified);
    }

    /** A file WhatsApp saved where the media store lists it, in the collection at relativePath. */
    private File mediaStoreFile(Uri collection, String relativePath, String name, int size, long modified) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        Uri row = app.getContentResolver().insert(collection, values);
        Cursor cursor = app.getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        return write(file, size, modified);
    }

    private static File write(File file, int size, long modified) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        file.setLastModified(modified);
        return file;
    }

    /** What Android's media retriever reads from the video: a 64 x 64 picture, one second long. */
    private static void withFrame(String video, Bitmap frame) {
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(video, 500_000, frame);
    }

    /** The path the original's copy has in the copy folder stored under key. */
    private String copyOf(File original, String key) {
        return new File(prefs.getString(key, ""), original.getName()).getPath();
    }

    /** The names of the files in the copy folder stored under key. */
    private List<String> copies(String key) {
        List<String> names = new ArrayList<>();
        for (File file : Utils.getAllFiles(new File(prefs.getString(key, "")))) {
            names.add(file.getName());
        }
        Collections.sort(names);
        return names;
    }

    /** The intent opens the copy for viewing as type. */
    private void assertOpens(Intent intent, String type, String copy) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(type, intent.getType());
        assertEquals(sharedUri(copy), intent.getData());
    }

    /** The uri the app's file provider gives other apps for the file. */
    private Uri sharedUri(String path) {
        return FileProvider.getUriForFile(app, app.getPackageName() + ".myfileprovider", new File(path));
    }

    private static List<String> imagePaths(List<Image> images) {
        List<String> paths = new ArrayList<>();
        for (Image image : images) {
            paths.add(image.getPath());
        }
        return paths;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    /** The item at position, as tapped: the list is laid out with room for every item. */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
