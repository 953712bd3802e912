// Stands in for the app's backend (not part of the app): a small TCP server that answers the app's
// requests from data held in memory, loaded at start from seed.txt beside this file (users and ids
// are listed at its top) and the PNGs in img/. Run: java stubserver.StubServer [port] (default 18620).
//
// Framing (one request per connection): int32 MessageType, int64 uid (0 = logged out), int32 length,
// JBusiness request message; answer: int32 ResponseType, int32 length, answer message (empty unless
// SUCCESS). RESULT_EMPTY when there is nothing to list, NO_LOGIN for writes without a user,
// PAR_ERROR for an unknown target. Conventions: JContentItem.type 1 is text, 2 an image;
// PREFERENCE type 1 ups an article, 2 a comment, operate 1 ups and 0 takes it back; a JCount with
// ver -1 is an article that no longer exists; JCategoryUserWidthStatus.status is 1 when the asking
// user follows that user; LOGIN's user has isFollow set when they follow anyone (active).
package stubserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.sydevia.thinker.data.proto.DataProto;
import com.sydevia.thinker.proto.BusinessProto;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {
    static final int SUCCESS = 1, NO_LOGIN = 2, EMPTY = 10, PAR_ERROR = 200, UNKNOWN = 9999, PAGE = 10;
    /** MessageType number and request message of every request answered. */
    static final String REQUESTS = "2 JGetFeedsIdReq 3 JGetHotIdReq 4 JGetNewIdReq 5 JGetBriefContentReq "
            + "17 JGetContentDetailReq 14 JGetImageReq 8 JGetCommentReq 9 JSendCommentReq 10 JPreferenceReq "
            + "45 JCommentReportReq 7 JGetUserByCategoryReq 19 JFollowReq 36 JDelFollowReq 15 JLoginReq "
            + "51 JGetTaInfoReq 47 JGetTaContentReq 48 JGetTaUpContentReq 49 JGetTaFollowReq 50 JGetTaFansReq "
            + "39 JGetMyCommentReq 38 JDelCommentReq 46 JGetNotifyCountReq 25 JGetSysNotifyReq";

    static class User {
        long uid, readNotify;
        String nick, header, desc, uuid;
        int category;
    }

    static class Article {
        long id, uid, time;
        int category, shares;
        String title, url, desc, image;
        boolean top;
        final List<String> items = new ArrayList<>();
        final Map<Long, Long> ups = new LinkedHashMap<>();   // uid -> time
    }

    static class Comment {
        long id, cid, uid, time, reply;
        int type = 1;
        String text;
        final Set<Long> ups = new HashSet<>();
        final Set<Long> reportedBy = new HashSet<>();
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Integer, String> categories = new LinkedHashMap<>();
    final Map<Long, Article> articles = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Set<Long>> follows = new HashMap<>();
    final List<Object[]> notifies = new ArrayList<>();   // {Long id, Long time, String text}
    final Map<Integer, String> requestTypes = new HashMap<>();
    final File dir;
    final long start = System.currentTimeMillis();
    long nextId = 5000;
    private final int requestedPort;
    private ServerSocket socket;

    public StubServer(int port) {
        this.requestedPort = port;
        this.dir = new File(System.getProperty("stubserver.dir", "stubs/stubserver"));
        String[] r = REQUESTS.split(" ");
        for (int i = 0; i < r.length; i += 2) {
            requestTypes.put(Integer.parseInt(r[i]), r[i + 1]);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18620);
        server.start();
        System.out.println("stub server on port " + server.getPort());
        Thread.currentThread().join();
    }

    /** Loads the seed data and listens on the loopback address. */
    public void start() throws IOException {
        load();
        socket = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "stubserver");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        try {
            socket.close();
        } catch (Exception e) {
            // already closed
        }
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** nickName, header, whether the user follows anyone ("true"/"false") and their comment count; or null. */
    public synchronized String[] user(long uid) {
        User u = users.get(uid);
        return u == null ? null : new String[] {u.nick, u.header, String.valueOf(!following(uid).isEmpty()),
                String.valueOf(commentsBy(uid).size())};
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                new Thread(() -> serve(s)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket c = s) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            int type = in.readInt();
            long uid = in.readLong();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            Object[] answer;
            try {
                answer = handle(type, uid, body);
            } catch (Exception e) {
                answer = new Object[] {PAR_ERROR, null};
            }
            byte[] data = answer[1] == null ? new byte[0] : ((M) answer[1]).build().toByteArray();
            DataOutputStream out = new DataOutputStream(c.getOutputStream());
            out.writeInt((Integer) answer[0]);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    // ---- seed data

    private void load() throws IOException {
        for (String line : Files.readAllLines(new File(dir, "seed.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
            case "user":
                User u = new User();
                u.uid = Long.parseLong(f[1]);
                u.nick = f[2];
                u.header = f[3];
                u.desc = f[4];
                u.uuid = f[5];
                u.category = Integer.parseInt(f[6]);
                users.put(u.uid, u);
                break;
            case "category":
                categories.put(Integer.parseInt(f[1]), f[2]);
                break;
            case "article":
                Article a = new Article();
                a.id = Long.parseLong(f[1]);
                a.category = Integer.parseInt(f[2]);
                a.uid = Long.parseLong(f[3]);
                a.time = ago(f[4]);
                a.title = f[5];
                a.url = f[6];
                a.desc = f[7];
                a.image = "-".equals(f[8]) ? null : f[8];
                a.top = "1".equals(f[9]);
                articles.put(a.id, a);
                break;
            case "item":
                articles.get(Long.parseLong(f[1])).items.add(f[2]);
                break;
            case "up":
                articles.get(Long.parseLong(f[2])).ups.put(Long.parseLong(f[1]), ago(f[3]));
                break;
            case "comment":
                Comment c = new Comment();
                c.id = Long.parseLong(f[1]);
                c.cid = Long.parseLong(f[2]);
                c.uid = Long.parseLong(f[3]);
                c.time = ago(f[4]);
                c.text = f[5];
                Comment replied = comments.get(Long.parseLong(f[6]));
                c.reply = replied == null ? 0 : replied.uid;
                comments.put(c.id, c);
                break;
            case "follow":
                following(Long.parseLong(f[1])).add(Long.parseLong(f[2]));
                break;
            case "notify":
                notifies.add(new Object[] {Long.parseLong(f[1]), ago(f[2]), f[3]});
                break;
            default:
                throw new IOException("bad seed line: " + line);
            }
        }
    }

    private long ago(String minutes) {
        return start - Long.parseLong(minutes) * 60000L;
    }

    // ---- messages

    /** A message under construction; set() takes plain Java values, M and lists of them. */
    static final class M {
        final DynamicMessage.Builder b;

        M(String type) {
            Descriptor d = BusinessProto.getDescriptor().findMessageTypeByName(type);
            b = DynamicMessage.newBuilder(d != null ? d : DataProto.getDescriptor().findMessageTypeByName(type));
        }

        M set(String field, Object v) {
            FieldDescriptor fd = b.getDescriptorForType().findFieldByName(field);
            if (v == null) {
                return this;
            }
            if (fd.isRepeated()) {
                for (Object o : (Iterable<?>) v) {
                    b.addRepeatedField(fd, value(fd, o));
                }
            } else {
                b.setField(fd, value(fd, v));
            }
            return this;
        }

        private static Object value(FieldDescriptor fd, Object v) {
            if (v instanceof M) {
                return ((M) v).build();
            }
            if (fd.getJavaType() == FieldDescriptor.JavaType.ENUM) {
                return fd.getEnumType().findValueByNumber((Integer) v);
            }
            return v instanceof byte[] ? ByteString.copyFrom((byte[]) v) : v;
        }

        DynamicMessage build() {
            return b.build();
        }
    }

    static Object get(DynamicMessage m, String field) {
        FieldDescriptor fd = m.getDescriptorForType().findFieldByName(field);
        Object v = m.getField(fd);
        return v instanceof com.google.protobuf.Descriptors.EnumValueDescriptor
                ? ((com.google.protobuf.Descriptors.EnumValueDescriptor) v).getNumber() : v;
    }

    static boolean has(DynamicMessage m, String field) {
        return m.hasField(m.getDescriptorForType().findFieldByName(field));
    }

    static long l(DynamicMessage m, String field) {
        return (Long) get(m, field);
    }

    static int i(DynamicMessage m, String field) {
        return (Integer) get(m, field);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(DynamicMessage m, String field) {
        return (List<T>) get(m, field);
    }

    static Object[] ok(M m) {
        return new Object[] {SUCCESS, m};
    }

    static Object[] code(int code) {
        return new Object[] {code, null};
    }

    // ---- views of the data

    Set<Long> following(long uid) {
        return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    List<Long> fans(long uid) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) {
            if (e.getValue().contains(uid) && users.containsKey(e.getKey())) {
                list.add(e.getKey());
            }
        }
        Collections.sort(list);
        return list;
    }

    List<Article> published(long uid) {
        List<Article> list = new ArrayList<>();
        for (Article a : articles.values()) {
            if (a.uid == uid) {
                list.add(a);
            }
        }
        return newestFirst(list);
    }

    List<Article> upped(long uid) {
        List<Article> list = new ArrayList<>();
        for (Article a : articles.values()) {
            if (a.ups.containsKey(uid)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparing((Article a) -> -a.ups.get(uid)));
        return list;
    }

    List<Comment> commentsBy(long uid) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.uid == uid) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((Comment c) -> -c.time).thenComparing(c -> -c.id));
        return list;
    }

    static List<Article> newestFirst(List<Article> list) {
        list.sort(Comparator.comparing((Article a) -> -a.time).thenComparing(a -> -a.id));
        return list;
    }

    int commentCount(Article a) {
        int n = 0;
        for (Comment c : comments.values()) {
            n += c.cid == a.id ? 1 : 0;
        }
        return n;
    }

    static <T> List<T> page(List<T> list, int from, int count) {
        from = Math.max(0, Math.min(from, list.size()));
        return list.subList(from, Math.min(list.size(), from + (count > 0 ? count : PAGE)));
    }

    M user(User u, long viewer) {
        return new M("JUser").set("uid", u.uid).set("nickName", u.nick).set("header", u.header).set("desc", u.desc)
                .set("isFollow", following(viewer).contains(u.uid)).set("publishCount", published(u.uid).size())
                .set("upCount", upped(u.uid).size()).set("followCount", following(u.uid).size())
                .set("fansCount", fans(u.uid).size()).set("commentCount", commentsBy(u.uid).size());
    }

    M userRow(User u, long viewer) {
        List<Article> own = published(u.uid);
        M row = new M("JCategoryUserWidthStatus").set("user", user(u, viewer))
                .set("status", following(viewer).contains(u.uid) ? 1 : 0).set("contentCount", own.size());
        return own.isEmpty() ? row : row.set("lastTitle", own.get(0).title).set("lastId", own.get(0).id);
    }

    List<M> userRows(List<Long> uids, long viewer) {
        List<M> rows = new ArrayList<>();
        for (long uid : uids) {
            rows.add(userRow(users.get(uid), viewer));
        }
        return rows;
    }

    M count(Article a, long viewer) {
        return new M("JCount").set("cid", a.id).set("shareCount", a.shares).set("commentCount", commentCount(a))
                .set("upCount", a.ups.size()).set("upStatus", a.ups.containsKey(viewer)).set("downCount", 0)
                .set("downStatus", false).set("ver", 1);
    }

    M image(String name) {
        byte[] png = file(name);
        return png == null ? null : new M("JImage").set("name", name).set("width", dim(png, 16)).set("height", dim(png, 20));
    }

    /** The PNG header's width (at 16) or height (at 20). */
    static int dim(byte[] png, int at) {
        return png.length < at + 4 ? 0 : ((png[at] & 255) << 24) | ((png[at + 1] & 255) << 16) | ((png[at + 2] & 255) << 8) | (png[at + 3] & 255);
    }

    byte[] file(String name) {
        File f = new File(new File(dir, "img"), name);
        try {
            return name.contains("/") || name.contains("\\") || !f.isFile() ? null : Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    M brief(Article a, long viewer, boolean needUpUser) {
        M m = new M("JBriefContent").set("contentId", a.id).set("title", a.title).set("url", a.url)
                .set("desc", a.desc).set("image", a.image == null ? null : image(a.image))
                .set("publishUser", user(users.get(a.uid), viewer)).set("publishTime", a.time)
                .set("count", count(a, viewer)).set("haveParse", !a.items.isEmpty()).set("ver", 1);
        if (needUpUser) {   // the latest up by a followed user
            long by = 0, at = 0;
            for (Map.Entry<Long, Long> e : a.ups.entrySet()) {
                if (following(viewer).contains(e.getKey()) && e.getValue() > at) {
                    by = e.getKey();
                    at = e.getValue();
                }
            }
            if (by != 0) {
                m.set("upUser", user(users.get(by), viewer)).set("upTime", at);
            }
        }
        return m;
    }

    M comment(Comment c, long viewer) {
        return new M("JComment").set("commentId", c.id).set("user", user(users.get(c.uid), viewer)).set("txt", c.text)
                .set("time", c.time).set("upCount", c.ups.size()).set("myStatus", c.ups.contains(viewer))
                .set("type", c.type).set("lastCommentUser", c.reply == 0 ? null : user(users.get(c.reply), viewer));
    }

    // ---- requests

    synchronized Object[] handle(int type, long uid, byte[] body) throws IOException {
        String req = requestTypes.get(type);
        if (req == null) {
            return code(UNKNOWN);
        }
        Descriptor d = BusinessProto.getDescriptor().findMessageTypeByName(req);
        DynamicMessage q = DynamicMessage.newBuilder(d).mergeFrom(body).buildPartial();
        long me = users.containsKey(uid) ? uid : 0;
        boolean needsUser = type == 9 || type == 10 || type == 45 || type == 19 || type == 36 || type == 38
                || type == 2 || type == 39 || type == 46;
        if (needsUser && me == 0) {
            return code(NO_LOGIN);
        }
        switch (type) {
        case 2: // GET_FEEDS: articles of the followed users; a refresh (flag 1) gets the newest page
            List<Article> feed = new ArrayList<>();
            for (Article a : articles.values()) {
                if (following(me).contains(a.uid)) {
                    feed.add(a);
                }
            }
            return ids("JGetFeedsIdRsp", newestFirst(feed), q, false, me);
        case 4: // GET_NEW: all articles; a refresh gets those newer than the anchor
            return ids("JGetNewIdRsp", newestFirst(new ArrayList<>(articles.values())), q, true, me);
        case 3: { // GET_HOT: by ups and comments; flag 1 from the top, else from fromIndex
            List<Article> hot = newestFirst(new ArrayList<>(articles.values()));
            hot.sort(Comparator.comparing((Article a) -> -(a.ups.size() + commentCount(a))));
            int from = i(q, "flag") == 1 ? 0 : i(q, "fromIndex");
            List<Long> ids = new ArrayList<>(), top = new ArrayList<>();
            List<M> idList = new ArrayList<>();
            for (Article a : page(hot, from, i(q, "count"))) {
                idList.add(new M("JContentId").set("id", a.id).set("ver", 1));
                ids.add(a.id);
            }
            for (Article a : articles.values()) {
                if (a.top) {
                    top.add(a.id);
                }
            }
            return ids.isEmpty() ? code(EMPTY) : ok(new M("JGetHotIdRsp").set("idList", idList)
                    .set("nextFromInex", from + ids.size()).set("recommendId", top));
        }
        case 5: { // GET_BRIEF_CONTENT
            List<M> list = new ArrayList<>();
            for (long id : StubServer.<Long>list(q, "idList")) {
                if (articles.containsKey(id)) {
                    list.add(brief(articles.get(id), me, (Boolean) get(q, "needUpUser")));
                }
            }
            return list.isEmpty() ? code(EMPTY) : ok(new M("JGetBriefContentRsp").set("contentList", list));
        }
        case 17: { // GET_CONTENT_DETAIL
            Article a = articles.get(l(q, "cid"));
            if (a == null) {
                return code(EMPTY);
            }
            List<M> items = new ArrayList<>();
            for (String item : a.items) {
                items.add(item.startsWith("@") ? new M("JContentItem").set("type", 2).set("image", image(item.substring(1)))
                        : new M("JContentItem").set("type", 1).set("text", item));
            }
            return ok(new M("JGetContentDetailRsp").set("briefContent", brief(a, me, false)).set("item", items));
        }
        case 14: { // GET_IMAGE: the whole file, or [fromIndex, toIndex)
            String name = (String) get(q, "name");
            byte[] data = file(name);
            if (data == null) {
                return code(EMPTY);
            }
            int from = has(q, "fromIndex") ? i(q, "fromIndex") : 0;
            int to = has(q, "toIndex") ? Math.min(i(q, "toIndex"), data.length) : data.length;
            return ok(new M("JGetImageRsp").set("size", (long) data.length).set("data", Arrays.copyOfRange(data, from, to))
                    .set("fromIndex", from).set("toIndex", to).set("blockSize", to - from)
                    .set("width", dim(data, 16)).set("height", dim(data, 20)));
        }
        case 8: { // GET_COMMENT: newest first, [fromIndex, toIndex)
            List<Comment> all = new ArrayList<>();
            for (Comment c : comments.values()) {
                if (c.cid == l(q, "contentId") && !c.reportedBy.contains(me)) {
                    all.add(c);
                }
            }
            all.sort(Comparator.comparing((Comment c) -> -c.time).thenComparing(c -> -c.id));
            int from = has(q, "fromIndex") ? i(q, "fromIndex") : 0;
            int to = has(q, "toIndex") ? i(q, "toIndex") : from + PAGE;
            List<M> list = new ArrayList<>();
            for (Comment c : page(all, from, to - from)) {
                list.add(comment(c, me));
            }
            return list.isEmpty() ? code(EMPTY) : ok(new M("JGetCommentRsp").set("total", all.size())
                    .set("commentList", list).set("nextFromIndex", from + list.size()));
        }
        case 9: { // SEND_COMMENT
            Article a = articles.get(l(q, "contentId"));
            if (a == null) {
                return code(PAR_ERROR);
            }
            Comment c = new Comment();
            c.id = ++nextId;
            c.cid = a.id;
            c.uid = me;
            c.time = System.currentTimeMillis();
            c.text = (String) get(q, "txt");
            c.type = i(q, "type");
            c.reply = has(q, "lastCommentUser") && users.containsKey(l(q, "lastCommentUser")) ? l(q, "lastCommentUser") : 0;
            comments.put(c.id, c);
            return ok(new M("JSendCommentRsp").set("comment", comment(c, me)).set("commentCount", commentCount(a)));
        }
        case 10: { // PREFERENCE
            long id = l(q, "id");
            boolean up = i(q, "operate") == 1;
            Article a = i(q, "type") == 1 ? articles.get(id) : null;
            Comment c = i(q, "type") == 2 ? comments.get(id) : null;
            if (a == null && c == null) {
                return code(PAR_ERROR);
            }
            if (a != null && up) {
                a.ups.put(me, System.currentTimeMillis());
            } else if (a != null) {
                a.ups.remove(me);
            } else if (up) {
                c.ups.add(me);
            } else {
                c.ups.remove(me);
            }
            return ok(new M("JPreferenceRsp").set("id", id).set("count", a != null ? a.ups.size() : c.ups.size())
                    .set("operate", i(q, "operate")).set("mystatus", up));
        }
        case 45: { // COMMENT_REPORT: the reporter no longer gets the comment
            Comment c = comments.get(l(q, "cid"));
            if (c == null) {
                return code(PAR_ERROR);
            }
            c.reportedBy.add(me);
            return code(SUCCESS);
        }
        case 7: { // GET_CATEGORY_USER
            List<Integer> ids = list(q, "categoryId");
            List<M> result = new ArrayList<>();
            for (Map.Entry<Integer, String> cat : categories.entrySet()) {
                if (!ids.isEmpty() && !ids.contains(cat.getKey())) {
                    continue;
                }
                List<Long> uids = new ArrayList<>();
                for (User u : users.values()) {
                    if (u.category == cat.getKey() && u.uid != me) {
                        uids.add(u.uid);
                    }
                }
                result.add(new M("JCategoryUser").set("category", new M("JCategory").set("id", cat.getKey())
                        .set("txt", cat.getValue())).set("users", userRows(uids, me)));
            }
            return result.isEmpty() ? code(EMPTY) : ok(new M("JGetUserByCategoryRsp").set("categoryUser", result));
        }
        case 19: { // FOLLOW: users, and every user of the given categories
            List<Long> done = new ArrayList<>();
            List<Integer> cats = list(q, "categoryIds");
            for (User u : users.values()) {
                if (u.uid != me && (StubServer.<Long>list(q, "userIds").contains(u.uid) || cats.contains(u.category))) {
                    following(me).add(u.uid);
                    done.add(u.uid);
                }
            }
            return ok(new M("JFollowRsp").set("type", i(q, "type")).set("categoryIds", cats).set("userIds", done));
        }
        case 36: { // DEL_FOLLOW
            List<Long> done = new ArrayList<>();
            for (long id : StubServer.<Long>list(q, "followUids")) {
                if (following(me).remove(id)) {
                    done.add(id);
                }
            }
            return ok(new M("JDelFollowRsp").set("followUids", done));
        }
        case 15: { // LOGIN: a new uuid makes a new user, inactive until they follow someone
            String uuid = (String) get(q, "uuid");
            if (uuid == null || uuid.isEmpty()) {
                return code(PAR_ERROR);
            }
            User u = null;
            for (User x : users.values()) {
                u = uuid.equals(x.uuid) ? x : u;
            }
            if (u == null) {
                u = new User();
                u.uid = ++nextId;
                u.uuid = uuid;
                u.nick = has(q, "name") ? (String) get(q, "name") : "用户" + u.uid;
                u.header = has(q, "icon") ? (String) get(q, "icon") : "";
                u.desc = "";
                users.put(u.uid, u);
            }
            M user = user(u, u.uid).set("isFollow", !following(u.uid).isEmpty()).set("isLogin", true)
                    .set("uuid", uuid).set("contentStatus", 0).set("commentStatus", 0);
            return ok(new M("CLoginRsp").set("type", i(q, "type")).set("user", user).set("nickNameChange", false));
        }
        case 51: { // GET_TA_INFO
            User u = users.get(l(q, "uid"));
            return u == null ? code(EMPTY) : ok(new M("JGetTaInfoRsp").set("user", user(u, me))
                    .set("status", following(me).contains(u.uid)));
        }
        case 47: // GET_TA_CONTENT
        case 48: { // GET_TA_UP_CONTENT
            List<M> list = new ArrayList<>();
            List<Article> all = type == 47 ? published(l(q, "uid")) : upped(l(q, "uid"));
            for (Article a : page(all, i(q, "fromIndex"), i(q, "count"))) {
                list.add(brief(a, me, false));
            }
            return list.isEmpty() ? code(EMPTY) : ok(new M(type == 47 ? "JGetTaContentRsp" : "JGetTaUpContentRsp")
                    .set("content", list).set("nextFromIndex", i(q, "fromIndex") + list.size()));
        }
        case 49: { // GET_TA_FOLLOW
            List<Long> uids = new ArrayList<>(following(l(q, "uid")));
            uids.retainAll(users.keySet());
            return uids.isEmpty() ? code(EMPTY) : ok(new M("JGetTaFollowRsp").set("users", userRows(uids, me)));
        }
        case 50: { // GET_TA_FANS
            List<Long> uids = page(fans(l(q, "uid")), i(q, "fromIndex"), i(q, "count"));
            return uids.isEmpty() ? code(EMPTY) : ok(new M("JGetTaFansRsp").set("users", userRows(uids, me))
                    .set("nextFromIndex", i(q, "fromIndex") + uids.size()));
        }
        case 39: { // GET_MY_COMMENT
            List<M> list = new ArrayList<>();
            for (Comment c : page(commentsBy(me), i(q, "fromIndex"), i(q, "count"))) {
                list.add(new M("JMyComment").set("commentId", c.id).set("comment", c.text).set("type", c.type)
                        .set("replyUser", c.reply == 0 ? null : user(users.get(c.reply), me))
                        .set("content", brief(articles.get(c.cid), me, false)).set("commentTime", c.time));
            }
            return list.isEmpty() ? code(EMPTY) : ok(new M("JGetMyCommentRsp").set("comments", list)
                    .set("nextFromIndex", i(q, "fromIndex") + list.size()));
        }
        case 38: { // DEL_COMMENT: only the user's own
            List<Long> done = new ArrayList<>();
            for (long id : StubServer.<Long>list(q, "commentIds")) {
                Comment c = comments.get(id);
                if (c != null && c.uid == me) {
                    comments.remove(id);
                    done.add(id);
                }
            }
            return ok(new M("JDelCommentRsp").set("iRet", 0).set("count", commentsBy(me).size()).set("delIds", done));
        }
        case 46: { // GET_NOTIFY_COUNT: ups and comments others gave the user's articles, fans, unread notices
            int ups = 0, replies = 0, unread = 0;
            for (Article a : published(me)) {
                ups += a.ups.size() - (a.ups.containsKey(me) ? 1 : 0);
            }
            for (Comment c : comments.values()) {
                replies += c.uid != me && (c.reply == me || articles.get(c.cid).uid == me) ? 1 : 0;
            }
            for (Object[] n : notifies) {
                unread += (Long) n[0] > users.get(me).readNotify ? 1 : 0;
            }
            return ok(new M("JGetNotifyCountRsp").set("count", new M("JNotifyCount").set("upCount", ups)
                    .set("commentCount", replies).set("fansCount", fans(me).size()).set("notifyCount", unread)
                    .set("haveFeedback", false).set("myCommentCount", commentsBy(me).size()))
                    .set("contentStatus", 0).set("commentStatus", 0));
        }
        case 25: { // GET_SYS_NOTIFY: newest first, below fromId (0: from the newest); marks them read
            List<M> list = new ArrayList<>();
            List<Object[]> all = new ArrayList<>(notifies);
            all.sort(Comparator.comparing((Object[] n) -> -(Long) n[0]));
            for (Object[] n : all) {
                if ((l(q, "fromId") == 0 || (Long) n[0] < l(q, "fromId")) && list.size() < (i(q, "count") > 0 ? i(q, "count") : PAGE)) {
                    list.add(new M("JSysNotify").set("notifyId", n[0]).set("time", n[1]).set("desc", n[2]));
                    if (me != 0) {
                        users.get(me).readNotify = Math.max(users.get(me).readNotify, (Long) n[0]);
                    }
                }
            }
            return list.isEmpty() ? code(EMPTY) : ok(new M("JGetSysNotifyRsp").set("notifyList", list));
        }
        default:
            return code(UNKNOWN);
        }
    }

    /** GET_FEEDS / GET_NEW: a page of ids around the anchor, and the counters of checkIds. */
    Object[] ids(String rsp, List<Article> list, DynamicMessage q, boolean newerOnly, long me) {
        long fromId = l(q, "fromContentId"), fromTime = l(q, "fromContentTime");
        int flag = i(q, "flag");
        List<Article> picked = new ArrayList<>();
        for (Article a : list) {
            boolean newer = a.time > fromTime || (a.time == fromTime && a.id > fromId);
            if (flag == 1 && (!newerOnly || fromId == 0 || newer) || flag == -1 && !newer && a.id != fromId) {
                picked.add(a);
            }
        }
        List<M> idList = new ArrayList<>(), counts = new ArrayList<>();
        for (Article a : page(picked, 0, i(q, "count"))) {
            idList.add(new M("JContentId").set("id", a.id).set("ver", 1));
        }
        for (long id : StubServer.<Long>list(q, "checkIds")) {
            Article a = articles.get(id);
            counts.add(a != null ? count(a, me) : new M("JCount").set("cid", id).set("shareCount", 0)
                    .set("commentCount", 0).set("upCount", 0).set("upStatus", false).set("downCount", 0)
                    .set("downStatus", false).set("ver", -1));
        }
        return idList.isEmpty() && counts.isEmpty() ? code(EMPTY)
                : ok(new M(rsp).set("idList", idList).set("countList", counts).set("totalCount", list.size()));
    }
}
