// Stand-in for the ess FilePicker's screen (not served by the registry): no UI; opens the system
// picker (ACTION_GET_CONTENT) for the given extensions and returns the picked files as EssFile
// under "extra_result_selection" (file Uris as their path, other Uris copied into the cache). Needs
// a manifest entry with a translucent theme.
package com.ess.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FilePickerActivity extends Activity {

    static final String EXTRA_MAX_COUNT = "max_count";
    static final String EXTRA_FILE_TYPES = "file_types";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        List<String> mimes = new ArrayList<>();
        for (String type : getIntent().getStringArrayExtra(EXTRA_FILE_TYPES)) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.trim().toLowerCase());
            if (mime != null) {
                mimes.add(mime);
            }
        }
        // Only whether more than one file may be picked reaches the system picker. Unlike the
        // library, which stops the selection at the max count, any number of files can come back
        // here.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
        // Extensions that MimeTypeMap does not know are dropped. If none are left, the system
        // picker offers every type, unlike the library's browser, which lists only files with the
        // given extensions.
        if (!mimes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimes.toArray(new String[0]));
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<EssFile> files = new ArrayList<>();
            ClipData clip = data.getClipData();
            try {
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        files.add(new EssFile(toPath(clip.getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null) {
                    files.add(new EssFile(toPath(data.getData())));
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", files));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    private String toPath(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "picked_" + Integer.toHexString(uri.toString().hashCode()) + (ext == null ? "" : "." + ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
