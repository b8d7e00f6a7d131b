/*
 * Stand-in for the game's data server, where the installer (GameInstaller) downloads the game's data. Built from a
 * folder it is given: each file under it is one entry. It publishes the list of entries (/list.txt, made when the
 * server starts: file name, folder relative to the given one, size and MD5, tab-separated, one a line) and the packed
 * data file (/data.pak: the entries' current bytes one after another, in list order), honouring Range requests.
 * Point the installer at it with the system property installer.data.url = url().
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataServer extends LoopbackServer {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final List<File> files = new ArrayList<>();
    /** The Range header of each request for the packed file, in order ("null" for none). */
    public final List<String> packRequests = Collections.synchronizedList(new ArrayList<>());

    public DataServer(File folder) throws IOException {
        collect(folder, files);
        Collections.sort(files);
        StringBuilder list = new StringBuilder();
        for (File file : files) {
            String relative = folder.toPath().relativize(file.getParentFile().toPath()).toString().replace('\\', '/');
            list.append(file.getName()).append('\t').append(relative.isEmpty() ? "." : relative).append('\t')
                    .append(file.length()).append('\t').append(md5(Files.readAllBytes(file.toPath()))).append('\n');
        }
        String text = list.toString();
        route("/list.txt", request -> Response.text(200, "text/plain; charset=utf-8", text));
        route("/data.pak", this::pack);
    }

    private Response pack(Request request) throws IOException {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        for (File file : files) {
            packed.write(Files.readAllBytes(file.toPath()));
        }
        byte[] all = packed.toByteArray();
        String range = request.header("Range");
        packRequests.add(String.valueOf(range));
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            return new Response(200, "application/octet-stream", all);
        }
        long start = Long.parseLong(m.group(1));
        long end = m.group(2).isEmpty() ? all.length - 1 : Math.min(Long.parseLong(m.group(2)), all.length - 1);
        if (start >= all.length || start > end) {
            Response r = new Response(416, null, new byte[0]);
            r.headers.put("Content-Range", "bytes */" + all.length);
            return r;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(all, (int) start, part, 0, part.length);
        Response r = new Response(206, "application/octet-stream", part);
        r.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
        return r;
    }

    private static void collect(File dir, List<File> into) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, into);
            else into.add(child);
        }
    }
}
