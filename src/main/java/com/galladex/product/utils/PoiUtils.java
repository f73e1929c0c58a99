package com.galladex.product.utils;

import android.content.Context;

import com.galladex.product.listener.WriteStringToFileListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Word export. The template (assets/word_template.doc) is a Word document in rich-text form, which
 * Word opens as a .doc; its $name$ fields are replaced by the given texts, where Word's line
 * break (a vertical tab) starts a new line.
 */
public class PoiUtils {

    public static void writeToDoc(Context context, InputStream template, String filePath, Map<String, String> params, WriteStringToFileListener listener) {
        File file = new File(filePath);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = template.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            String doc = new String(bytes.toByteArray(), StandardCharsets.US_ASCII);
            for (Map.Entry<String, String> param : params.entrySet()) {
                doc = doc.replace(param.getKey(), rtf(param.getValue()));
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(doc.getBytes(StandardCharsets.US_ASCII));
            }
        } catch (IOException e) {
            if (listener != null) listener.WriteToFileFailure();
            return;
        }
        if (listener != null) listener.WriteToFileSuccess(file);
    }

    /** Text as rich-text: control characters escaped, other than ASCII as \\uN. */
    private static String rtf(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\u000b' || c == '\n') sb.append("\\line ");
            else if (c == '\\' || c == '{' || c == '}') sb.append('\\').append(c);
            else if (c > 127) sb.append("\\u").append((int) (short) c).append('?');
            else sb.append(c);
        }
        return sb.toString();
    }
}
