#!/usr/bin/env python3
# Stand-in for the app's backend content API (not available here): serves every endpoint RTApi
# declares from a small generated data set.
#
# Start:  python3 stubs/backend/server.py [--port 81] [--host 127.0.0.1] [--base URL]
# The app calls http://api.example:81; point the JVM at stubs/backend/hosts with
# -Djdk.net.hosts.file=stubs/backend/hosts so that name resolves to 127.0.0.1.
# Every link the server hands out (see_all, load_more_item, load_more_category, next_page_url,
# media URLs) is absolute on --base (default http://api.example:<port>), so @Url calls come back.
# Python 3 standard library only. ffmpeg is used when on PATH (m4a audio, mp4 clips), else WAV
# audio and a placeholder mp4 body. Set RT_BACKEND_LOG=1 to log each request to stderr.
import argparse, atexit, colorsys, io, json, math, os, re, shutil, signal, struct
import subprocess, sys, tempfile, threading, wave, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlsplit

PAGE_SIZE = 3
RATIOS = {"16:9": 16, "18:9": 18}  # portrait images: width = height * 9 / this
BASE = ""  # public base URL, set in main()

# ---------------------------------------------------------------- generated data set

RINGTONE_CATEGORIES = {  # id: (name, titles)
    1: ("Classic", ["Grand Piano", "Church Bell", "Old Phone", "Harp Glide", "Music Box"]),
    2: ("Electronic", ["Synth Pulse", "Laser Beep", "Retro Arcade", "Bass Drop", "Piano House"]),
    3: ("Nature", ["Bird Song", "Rain Drops", "Ocean Wave", "Cricket Night", "Wind Bell"]),
    4: ("Funny", ["Rubber Duck", "Cartoon Boing", "Funny Horn", "Silly Whistle"]),
    5: ("Alarm", ["Wake Up Alarm", "Rooster Call", "Siren Alarm"]),
}
ARTISTS = ["Tone Lab", "Studio Nine", "Mia Ray", "The Beepers", "DJ Sample"]
HOME_CATEGORY_IDS = [1, 2, 3]  # selective=1 (home screen); selective=2 gives every category
WALLPAPER_CATEGORIES = {  # id: (name, item names)
    11: ("Nature", ["Forest", "Mountain", "Lake", "Meadow", "Canyon", "Waterfall", "Desert", "Glacier"]),
    12: ("Abstract", ["Waves", "Shapes", "Gradient", "Lines", "Circles", "Prism", "Mosaic", "Swirl"]),
    13: ("Animals", ["Cat", "Dog", "Fox", "Owl", "Whale", "Tiger", "Panda", "Horse"]),
    14: ("City", ["Skyline", "Bridge", "Street", "Tower", "Harbor", "Subway", "Rooftop", "Market"]),
}
LIVE_CATEGORIES = {
    21: ("Ocean", ["Tide", "Reef", "Bubbles", "Deep Blue", "Surf", "Lagoon", "Kelp", "Foam"]),
    22: ("Space", ["Galaxy", "Nebula", "Stars", "Comet", "Orbit", "Moon", "Aurora", "Meteor"]),
    23: ("Neon", ["Glow", "Grid", "Laser", "Arcade", "Pulse", "Sign", "Road", "Tube"]),
    24: ("Fire", ["Flames", "Embers", "Campfire", "Lava", "Sparks", "Torch", "Candle", "Blaze"]),
}
MOODS = ["calm", "bright", "dark", "minimal"]

def colour(n):
    r, g, b = colorsys.hsv_to_rgb((n * 0.137) % 1.0, 0.65, 0.9)
    return "%02x%02x%02x" % (int(r * 255), int(g * 255), int(b * 255))

def build_data():
    ringtones, rid = [], 0
    for cid, (cname, titles) in RINGTONE_CATEGORIES.items():
        for title in titles:
            rid += 1
            ringtones.append({"id": rid, "title": title, "artist": ARTISTS[rid % len(ARTISTS)],
                              "duration": 1 + rid % 3, "freq": 330 + 40 * rid,
                              "download": 1000 - 37 * ((rid * 7) % 20), "reward_ads": int(rid % 4 == 0),
                              "category": {"id": cid, "name": cname}})

    def items(categories, first_id):
        out, n = [], first_id
        for cid, (cname, names) in categories.items():
            for i, name in enumerate(names):
                out.append({"id": n, "category_id": cid, "name": name, "ratio": "16:9" if i % 2 == 0 else "18:9",
                            "tag": "%s, %s" % (cname.lower(), MOODS[n % len(MOODS)]), "vip": int(n % 3 == 0),
                            "reward_ads": int(n % 5 == 0), "view": 10 * (n % 9), "download": 0, "color": colour(n)})
                n += 1
        return out
    return ringtones, items(WALLPAPER_CATEGORIES, 101), items(LIVE_CATEGORIES, 201)

RINGTONES, WALLPAPERS, LIVES = build_data()
COUNTER_LOCK = threading.Lock()

# ---------------------------------------------------------------- JSON shapes (model classes)

def link(path, **query):
    return "%s/%s?%s" % (BASE, path, urlencode(query, safe=":")) if query else "%s/%s" % (BASE, path)

def png_url(item, height):
    return link("media/png/%dx%d/%s.png" % (height * 9 // RATIOS[item["ratio"]], height, item["color"]))

def ringtone_json(r):  # Ringtone; statusPlay is client-side playback state (null = idle), not sent
    return {"id": r["id"], "title": r["title"], "artist": r["artist"], "duration": r["duration"],
            "m4r": link("media/ringtone/%d.m4r" % r["id"]), "download": r["download"],
            "reward_ads": r["reward_ads"], "process": 0, "category": dict(r["category"]), "isAds": False}

def wallpaper_json(w):  # WallpaperObject; `view` counts POSTed views and downloads
    return {"id": w["id"], "image": png_url(w, 192), "image_4k": png_url(w, 384), "image_thumb": png_url(w, 96),
            "name": w["name"], "reward_ads": w["reward_ads"], "tag": w["tag"], "view": w["view"],
            "vip": w["vip"], "isAds": False}

def live_json(w):  # LiveWallpaper
    size = lambda h: "%dx%d" % (h * 9 // RATIOS[w["ratio"]], h)
    return {"id": w["id"], "name": w["name"], "image_thumb": png_url(w, 96), "image": png_url(w, 192),
            "mp4_full_hd": link("media/mp4/%s/%s.mp4" % (size(384), w["color"])),
            "mp4_hd": link("media/mp4/%s/%s.mp4" % (size(192), w["color"])),
            "vip": w["vip"], "view": w["view"], "tag": w["tag"], "reward_ads": w["reward_ads"], "isAds": False}

def page_of(seq, page):
    """Items of 1-based page `page` and whether a further page exists."""
    start = (page - 1) * PAGE_SIZE
    return seq[start:start + PAGE_SIZE], len(seq) > start + PAGE_SIZE

def next_link(more, path, query, page):
    return link(path, **dict(query, page=page + 1)) if more else ""

def matches(keyword, *texts):
    return keyword.lower() in " ".join(texts).lower()

def by_ratio(items, ratio):
    return [w for w in items if ratio not in RATIOS or w["ratio"] == ratio]

def ratio_query(ratio):
    return {"ratio": ratio} if ratio else {}

def category_block(cid, name, pool, ratio, to_json, items_path, with_is_ads):
    """DetailCategoryWallpaper / CategoryLiveWallpaper: first page inline, the rest by link."""
    members = by_ratio([w for w in pool if w["category_id"] == cid], ratio)
    first, more = page_of(members, 1)
    query = dict(category_id=cid, **ratio_query(ratio))
    block = {"id": cid, "items": [to_json(w) for w in first], "name": name,
             "load_more_item": next_link(more, items_path, query, 1),
             "see_all": link(items_path, **dict(query, page=1))}
    if with_is_ads:
        block["isAds"] = False
    return block

def wallpaper_categories(ratio, page, live):
    cats, pool = (LIVE_CATEGORIES, LIVES) if live else (WALLPAPER_CATEGORIES, WALLPAPERS)
    path = "api/category/live-wallpaper" if live else "api/category/wallpaper"
    shown, more = page_of(list(cats.items()), page)
    with COUNTER_LOCK:
        data = [category_block(cid, name, pool, ratio, live_json if live else wallpaper_json,
                               path + "/items", not live) for cid, (name, _) in shown]
    return {"code": 200, "message": "success", "data": data,
            "load_more_category": next_link(more, path, ratio_query(ratio), page)}

# ---------------------------------------------------------------- endpoints (GET)

def ep_category_get_all(q, page):  # DataRingtone
    ids = HOME_CATEGORY_IDS if q.get("selective", "2") == "1" else list(RINGTONE_CATEGORIES)
    data = [{"id": cid, "name": RINGTONE_CATEGORIES[cid][0], "thumb": link("media/png/96x96/%s.png" % colour(cid))}
            for cid in ids]
    return {"code": 200, "data": data, "message": "success"}

def ringtone_page(path, rows, page, extra):  # PopularRingtone
    shown, more = page_of(rows, page)
    return {"code": 200, "data": [ringtone_json(r) for r in shown], "message": "success",
            "next_page_url": next_link(more, path, extra, page)}

def ep_popular(q, page):
    rows = sorted(RINGTONES, key=lambda r: (-r["download"], r["id"]))
    return ringtone_page("api/ringtone/popular", rows, page, {})

def ep_ringtone_in_category(q, page):
    cid = to_int(q.get("category_id"), 0)
    rows = [r for r in RINGTONES if r["category"]["id"] == cid]
    return ringtone_page("api/ringtone/get_ringtone_in_category", rows, page, {"category_id": cid})

def ep_ringtone_search(q, page):
    kw = q.get("keyword", "")
    rows = [r for r in RINGTONES if matches(kw, r["title"], r["artist"], r["category"]["name"])]
    return ringtone_page("api/ringtone/search", rows, page, {"keyword": kw})

def ep_keyword_suggest(q, page):  # MenuWallpaper
    if q.get("type") == "wallpaper":  # the wallpaper screen splits on ","
        keyword = ",".join(["nature", "calm", "city", "space", "neon", "ocean", "dark"])
        cats = wallpaper_categories("", 1, live=False)
        data = {"load_more_category": cats["load_more_category"], "categories": cats["data"], "keyword": keyword}
    else:  # the ringtone screen splits on ", "
        data = {"load_more_category": "", "categories": [],
                "keyword": ", ".join(["piano", "bell", "bird", "alarm", "funny", "rain"])}
    return {"code": 200, "data": data, "message": "success"}

def items_endpoint(pool, to_json, path, next_key, search):
    """Paged item lists: of one category (category_id) or of a keyword search; ratio filters."""
    def endpoint(q, page):
        ratio, kw, cid = q.get("ratio", ""), q.get("keyword", ""), to_int(q.get("category_id"), 0)
        if search:
            rows, query = [w for w in pool if matches(kw, w["name"], w["tag"])], {"keyword": kw}
        else:
            rows, query = [w for w in pool if w["category_id"] == cid], {"category_id": cid}
        shown, more = page_of(by_ratio(rows, ratio), page)
        with COUNTER_LOCK:
            data = [to_json(w) for w in shown]
        return {"code": 200, "message": "success", "data": data,
                next_key: next_link(more, path, dict(query, **ratio_query(ratio)), page)}
    return endpoint

GET_ROUTES = {
    "api/category/get_all": ep_category_get_all,
    "api/ringtone/popular": ep_popular,
    "api/ringtone/get_ringtone_in_category": ep_ringtone_in_category,
    "api/ringtone/search": ep_ringtone_search,
    "api/keyword-suggest": ep_keyword_suggest,
    # CategoryWallpaper, ResponseCategoryLiveWallpaper
    "api/category/wallpaper": lambda q, page: wallpaper_categories(q.get("ratio", ""), page, live=False),
    "api/category/live-wallpaper": lambda q, page: wallpaper_categories(q.get("ratio", ""), page, live=True),
    # see_all / load_more_item of a category: CateWallpaper, ResponseMoreLiveWallpaper
    "api/category/wallpaper/items": items_endpoint(WALLPAPERS, wallpaper_json, "api/category/wallpaper/items",
                                                   "load_more_item", search=False),
    "api/category/live-wallpaper/items": items_endpoint(LIVES, live_json, "api/category/live-wallpaper/items",
                                                        "load_more_item", search=False),
    # SearchWallpaper, SearchLiveWallpaper
    "api/search/wallpaper": items_endpoint(WALLPAPERS, wallpaper_json, "api/search/wallpaper",
                                           "next_page_url", search=True),
    "api/search/live-wallpaper": items_endpoint(LIVES, live_json, "api/search/live-wallpaper",
                                                "next_page_url", search=True),
}

# ---------------------------------------------------------------- endpoints (POST counters)

POST_ROUTES = {  # path: (pools searched for the id, counter); postView is also sent for live ids
    "api/wallpaper/view": ((WALLPAPERS, LIVES), "views"),
    "api/wallpaper/download": ((WALLPAPERS,), "download"),
    "api/live-wallpaper/download": ((LIVES,), "download"),
}

def post_counter(path, q):  # BaseData
    pools, counter = POST_ROUTES[path]
    item_id = to_int(q.get("id"), None)
    item = next((w for pool in pools for w in pool if w["id"] == item_id), None)
    if item is None:
        return 404, {"code": 404, "data": [], "message": "no item with id '%s'" % q.get("id", "")}
    with COUNTER_LOCK:
        item["view"] += 1  # every view or download shows in the served `view` count
        if counter == "download":
            item["download"] += 1
        view, downloads = item["view"], item["download"]
    return 200, {"code": 200, "data": [], "message": "id %d: view %d, download %d" % (item_id, view, downloads)}

def to_int(text, default):
    try:
        return int(text)
    except (TypeError, ValueError):
        return default

# ---------------------------------------------------------------- media

def make_png(w, h, rgb):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    rows = (b"\x00" + bytes(rgb) * w) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))

def make_wav(freq, seconds, rate=22050):
    n = int(rate * seconds)
    fade = rate // 50  # 20 ms ramps avoid clicks
    samples = (int(12000 * min(1.0, i / fade, (n - i) / fade) * math.sin(2 * math.pi * freq * i / rate))
               for i in range(n))
    buf = io.BytesIO()
    with wave.open(buf, "wb") as out:  # mono, 16-bit
        out.setparams((1, 2, rate, n, "NONE", "not compressed"))
        out.writeframes(struct.pack("<%dh" % n, *samples))
    return buf.getvalue()

PLACEHOLDER_MP4 = struct.pack(">I", 20) + b"ftypisom" + struct.pack(">I", 512) + b"isom"
TMP = tempfile.mkdtemp(prefix="rt-backend-")
atexit.register(shutil.rmtree, TMP, True)
HAVE_FFMPEG = shutil.which("ffmpeg") is not None

def ffmpeg(args, out_name, stdin=b""):
    out = os.path.join(TMP, out_name)
    try:
        subprocess.run(["ffmpeg", "-hide_banner", "-loglevel", "error", "-y"] + args + [out],
                       input=stdin, check=True, timeout=60, capture_output=True)
        with open(out, "rb") as f:
            return f.read()
    except (OSError, subprocess.SubprocessError):
        return None

def make_audio(ringtone):
    wav = make_wav(ringtone["freq"], ringtone["duration"])
    if HAVE_FFMPEG:  # AAC in an .m4a/.m4r container
        m4a = ffmpeg(["-f", "wav", "-i", "pipe:0", "-c:a", "aac", "-b:a", "64k", "-f", "ipod"],
                     "tone%d.m4a" % ringtone["id"], stdin=wav)
        if m4a:
            return m4a, "audio/mp4"
    return wav, "audio/wav"

def make_video(size, rgb_hex):
    if HAVE_FFMPEG:
        for codec in ("libx264", "mpeg4"):
            mp4 = ffmpeg(["-f", "lavfi", "-i", "color=c=0x%s:s=%s:d=2:r=15" % (rgb_hex, size), "-c:v", codec,
                          "-pix_fmt", "yuv420p", "-movflags", "+faststart", "-f", "mp4"],
                         "%s_%s_%s.mp4" % (size, rgb_hex, codec))
            if mp4:
                return mp4, "video/mp4"
    return PLACEHOLDER_MP4, "video/mp4"

CACHE, CACHE_LOCKS, CACHE_GUARD = {}, {}, threading.Lock()

def cached(key, make):
    with CACHE_GUARD:
        lock = CACHE_LOCKS.setdefault(key, threading.Lock())
    with lock:
        if key not in CACHE:
            CACHE[key] = make()
        return CACHE[key]

def media(path):
    """(body, content type) for a media path, or None."""
    m = re.fullmatch(r"media/png/(\d{1,4})x(\d{1,4})/([0-9a-f]{6})\.png", path)
    if m and 0 < int(m[1]) <= 1024 and 0 < int(m[2]) <= 1024:
        rgb = bytes.fromhex(m[3])
        return cached(path, lambda: (make_png(int(m[1]), int(m[2]), rgb), "image/png"))
    m = re.fullmatch(r"media/mp4/(\d{1,4})x(\d{1,4})/([0-9a-f]{6})\.mp4", path)
    if m and 0 < int(m[1]) <= 1024 and 0 < int(m[2]) <= 1024 and int(m[1]) % 2 == 0 == int(m[2]) % 2:
        return cached(path, lambda: make_video("%sx%s" % (m[1], m[2]), m[3]))
    m = re.fullmatch(r"media/ringtone/(\d+)\.m4r", path)
    ringtone = next((r for r in RINGTONES if m and r["id"] == int(m[1])), None)
    if ringtone:
        return cached(path, lambda: make_audio(ringtone))
    return None

def warm_up():
    """Generate the audio and video the data set points to, so first plays are quick."""
    for r in RINGTONES:
        media("media/ringtone/%d.m4r" % r["id"])
    for w in LIVES:
        for key in ("mp4_hd", "mp4_full_hd"):
            media(live_json(w)[key][len(BASE) + 1:])

# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "rt-backend-stub/1"

    def log_message(self, fmt, *args):
        if os.environ.get("RT_BACKEND_LOG"):
            super().log_message(fmt, *args)

    def parse(self):
        url = urlsplit(self.path)
        return url.path.strip("/"), {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}

    def do_GET(self, head=False):
        path, q = self.parse()
        if path in GET_ROUTES:
            return self.send_json(200, GET_ROUTES[path](q, max(1, to_int(q.get("page"), 1))), head)
        found = media(path)
        if found:
            return self.send_body(200, found[0], found[1], head, ranged=True)
        self.not_found(path, head)

    def do_HEAD(self):
        self.do_GET(head=True)

    def do_POST(self):
        length = to_int(self.headers.get("Content-Length"), 0)
        if length > 0:
            self.rfile.read(length)  # the app sends no body; drain whatever came
        path, q = self.parse()
        if path in POST_ROUTES:
            return self.send_json(*post_counter(path, q))
        self.not_found(path)

    def not_found(self, path, head=False):
        self.send_json(404, {"code": 404, "data": [], "message": "not found: /" + path}, head)

    def send_json(self, status, obj, head=False):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_body(status, body, "application/json; charset=utf-8", head)

    def send_body(self, status, body, ctype, head=False, ranged=False):
        start, end = 0, len(body) - 1
        m = re.fullmatch(r"bytes=(\d*)-(\d*)", self.headers.get("Range", "").strip())
        if ranged and m and (m[1] or m[2]):  # one byte range, as media players ask for
            if m[1]:
                start, end = int(m[1]), min(int(m[2]), end) if m[2] else end
            else:
                start = max(0, len(body) - int(m[2]))
            if start > end:  # unsatisfiable: send the whole body
                start, end = 0, len(body) - 1
            else:
                status = 206
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(end - start + 1))
        if ranged:
            self.send_header("Accept-Ranges", "bytes")
            if status == 206:
                self.send_header("Content-Range", "bytes %d-%d/%d" % (start, end, len(body)))
        self.end_headers()
        if not head:
            self.wfile.write(body[start:end + 1])

def main():
    global BASE
    parser = argparse.ArgumentParser(description="Backend content API stand-in (loopback only).")
    parser.add_argument("--port", type=int, default=81)
    parser.add_argument("--host", default="127.0.0.1", help="a loopback address")
    parser.add_argument("--base", help="public base URL of links handed out (default http://api.example:<port>)")
    args = parser.parse_args()
    if not (args.host.startswith("127.") or args.host == "localhost"):
        parser.error("--host must be an IPv4 loopback address (127.x.x.x or localhost)")
    httpd = ThreadingHTTPServer((args.host, args.port), Handler)
    BASE = (args.base or "http://api.example:%d" % httpd.server_address[1]).rstrip("/")
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))  # so the temp dir is removed
    threading.Thread(target=warm_up, daemon=True).start()
    print("backend stand-in listening on %s:%d, links on %s, page size %d, media via %s"
          % (args.host, httpd.server_address[1], BASE, PAGE_SIZE, "ffmpeg" if HAVE_FFMPEG else "wav/placeholder"),
          flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        httpd.server_close()

if __name__ == "__main__":
    sys.exit(main())
