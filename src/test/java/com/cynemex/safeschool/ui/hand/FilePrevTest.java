/*
 * Tests FilePrevActivity for each kind of file. prev builds a FileInfo whose path and url are the
 * same value and starts the screen with it as the PREV_FILE_INFO extra. Images and videos are
 * shown inside the screen, while an office file already in the download folder is handed to an
 * outside viewer through a content Uri, and the screen then finishes.
 */
package com.cynemex.safeschool.ui.hand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynemex.safeschool.App;
import com.cynemex.safeschool.AppTest;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.entity.FileInfo;
import com.cynemex.safeschool.view.MyJzvdStd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** S2: FilePrevActivity shows images, plays video and hands office files to a viewer. */
public class FilePrevTest extends AppTest {

    private static FilePrevActivity prev(String name, String path, String type) {
        FileInfo f = new FileInfo();
        f.setName(name);
        f.setPath(path);
        // Path and url are given the same value, so the checks do not depend on which of the two
        // the screen reads.
        f.setUrl(path);
        f.setType(type);
        return start(FilePrevActivity.class, new Intent(RuntimeEnvironment.getApplication(), FilePrevActivity.class).putExtra("PREV_FILE_INFO", f));
    }

    @Test
    public void showsImageAndPlaysVideo() {
        // An image path written with a backslash is still accepted.
        FilePrevActivity img = prev("a.jpg", "upload\\a.jpg", "image");
        assertEquals("a.jpg", ((TextView) img.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.VISIBLE, img.findViewById(R.id.photo_view).getVisibility());
        assertEquals(View.GONE, img.findViewById(R.id.ll_video).getVisibility());

        FilePrevActivity vid = prev("b.mp4", "/uploadfile/upload/b.mp4", "video");
        MyJzvdStd player = vid.findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, vid.findViewById(R.id.ll_video).getVisibility());
        // The player's data source is set after the screen starts, so the test polls for it.
        waitUntil(() -> player.jzDataSource != null);
        // A relative video path gets the server's baseUrl in front of it.
        assertEquals(baseUrl + "/uploadfile/upload/b.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("b.mp4", player.jzDataSource.title);
    }

    @Test
    public void officeFileOpensInAnExternalViewer() throws Exception {
        new File(App.DOWNLODE_DIR).mkdirs();
        // The file is written into App.DOWNLODE_DIR under the same name passed to prev, before the
        // screen starts.
        Files.write(new File(App.DOWNLODE_DIR, "制度.doc").toPath(), new byte[]{1});
        FilePrevActivity doc = prev("制度.doc", "upload/z.doc", "office");
        // The viewer intent is read straight after the start, with no wait.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/msword", view.getType());
        // The file is shared through a content Uri, not a file Uri.
        assertEquals("content", view.getData().getScheme());
        assertTrue(doc.isFinishing());
    }
}
