#!/usr/bin/env python3
"""Stand-in for the broadcaster's news JSON API (/jsonapi/...), which can't be had here.

Serves the routes the app calls from the sample data in data.json, computing each answer from
the request: navigation, home page, inner pages by sectionId, a section's latest stories paged by
pageSize and position (GET, and the deprecated POST with the paging in the body), a story by
storyId, search over titles and leads, comments (a posted comment is stored and listed by the
next GET), and the TV or radio schedule of the requested date, built around the current time so
that a show is on air now. A request with lang=sr is answered in Serbian Latin script. It also
records the analytics stand-in's hits on /track... (listed by GET /track/hits). Unknown routes and
ids answer 404.

usage: python3 stubs/news-api/server.py [PORT]   (0 or none: a free port; prints "listening on PORT")
"""
import datetime, json, os, sys, threading, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
STORIES = {s["id"]: s for s in DATA["stories"]}
SECTIONS = {s["id"]: s for s in DATA["sections"]}
for s in DATA["sections"]:
    for sub in s["sections"]:
        SECTIONS.setdefault(sub["id"], dict(sub, baseUrl=s["baseUrl"]))
COMMENTS = {int(k): v for k, v in DATA["comments"].items()}
HITS = []
LOCK = threading.Lock()


LATIN = dict(zip("абвгдђежзијклљмнњопрстћуфхцчџш", "a b v g d đ e ž z i j k l lj m n nj o p r s t ć u f h c č dž š".split()))
LATIN.update({c.upper(): l.capitalize() for c, l in list(LATIN.items())})


def latin(value):
    """`value` with every Cyrillic text in Latin script; a URL-encoded text with Cyrillic letters is
    decoded, converted and encoded again."""
    if isinstance(value, dict):
        return {k: latin(v) for k, v in value.items()}
    if isinstance(value, list):
        return [latin(v) for v in value]
    if not isinstance(value, str):
        return value
    decoded = urllib.parse.unquote(value)
    if decoded != value and any(c in LATIN for c in decoded):
        return urllib.parse.quote(latin(decoded))
    return "".join(LATIN.get(c, c) for c in value)


class NotFound(Exception):
    pass


def comment_count(story_id):
    with LOCK:
        return sum(1 + len(c["responses"]) for c in COMMENTS.get(story_id, []))


def story(s):
    """A story as the app's Story/Latest models read it."""
    return {"id": s["id"], "title": s["title"], "lead": s["lead"], "category": s["category"], "thumb": s["thumb"],
            "time": s["time"], "date": s["date"], "releaseTime": s["time"], "viewMobileLink": s["viewMobileLink"],
            "video": s["video"], "place": s["place"], "numberOfComments": comment_count(s["id"]),
            "shortStories": s["shortStories"], "categoryLink": "/" + str(s["sectionId"])}


def section_stories(section_id):
    found = [s for s in DATA["stories"] if s["sectionId"] == section_id]
    if not found and section_id not in SECTIONS:
        raise NotFound("section %s" % section_id)
    return found


def page_section(section_id, rows):
    """A home or inner page section: its stories, the first ones with the given row types."""
    stories = section_stories(section_id)
    return [dict(story(s), rowType=rows[i] if i < len(rows) else 0) for i, s in enumerate(stories[:len(rows)])]


def home_section(sec):
    return {"id": sec["id"], "sectionId": sec["sectionId"], "title": sec["title"], "type": sec["type"],
            "showSectionTitle": sec.get("showSectionTitle", True),
            "baseUrl": sec.get("baseUrl", SECTIONS[sec["sectionId"]]["baseUrl"]),
            "stories": page_section(sec["sectionId"], sec["rows"])}


def latest(section_id, page_size, position):
    """The section's stories, page `position` (from 0) of `page_size`."""
    stories = section_stories(section_id)
    start = position * page_size
    out = {"latest": [story(s) for s in stories[start:start + page_size]], "baseUrl": SECTIONS[section_id]["baseUrl"]}
    inner = DATA["inner"].get(str(section_id), {})
    for key in ("matches", "medals"):
        if key in inner:
            out[key] = inner[key]
    return out


def schedule(date, kind):
    """The day's shows per channel. For today, a show started 30 minutes ago and runs 30 more,
    with shows before and after it on the same day; for another date, fixed times."""
    today = datetime.date.today().isoformat()
    if date == today:
        now = datetime.datetime.now()
        minute = now.hour * 60 + now.minute
        starts = sorted({max(0, min(23 * 60 + 59, minute + d)) for d in (-150, -90, -30, 30, 90)})
    else:
        starts = [8 * 60, 12 * 60, 18 * 60, 20 * 60, 22 * 60]
    channels = []
    story_ids = [s["id"] for s in DATA["stories"]]
    for c, name in enumerate(DATA["channels"][kind]):
        items = []
        for i, start in enumerate(starts):
            n = c * 10 + i
            sid = story_ids[n % len(story_ids)] if i % 2 == 0 else 0
            items.append({"id": n + 1, "date": date, "time": "%02d:%02d" % divmod(start, 60),
                          "title": DATA["shows"][kind][(c + i) % len(DATA["shows"][kind])],
                          "thumb": "/upload/program/%d.jpg" % (n + 1) if sid else "",
                          "story": sid, "story_category": STORIES[sid]["category"] if sid else "",
                          "viewMobileLink": STORIES[sid]["viewMobileLink"] if sid else "", "jnode_id": 0})
        channels.append({"channel": name, "schedule": items})
    return {"channels": channels}


def search(key, script=str):
    """Stories whose title or lead, in the answer's script, holds the key."""
    key = (key or "").lower()
    text = lambda t: script(t).lower()
    hits = [s for s in DATA["stories"] if key and (key in text(s["title"]) or key in text(urllib.parse.unquote(s["lead"])))]
    return {"stories": [story(s) for s in hits]}


def comments(story_id):
    if story_id not in STORIES:
        raise NotFound("story %s" % story_id)
    with LOCK:
        result = json.loads(json.dumps(COMMENTS.get(story_id, [])))
    return {"result": result, "totalNumberOfComments": comment_count(story_id)}


def put_comment(body):
    topic, reply = int(body.get("topicId", 0)), int(body.get("replyId", 0))
    if topic not in STORIES:
        raise NotFound("story %s" % topic)
    now = datetime.datetime.now()
    q = lambda k: urllib.parse.quote(str(body.get(k, "")))
    with LOCK:
        lst = COMMENTS.setdefault(topic, [])
        new_id = 1 + max([c["id"] for c in lst] + [r["id"] for c in lst for r in c["responses"]] + [900])
        comment = {"id": new_id, "nickname": body.get("nickName", ""), "subject": q("subject"), "body": q("body"),
                   "date": now.strftime("%d.%m.%Y"), "time": now.strftime("%H:%M"), "numberOfResponses": 0, "responses": []}
        parent = next((c for c in lst if c["id"] == reply), None) if reply else None
        if reply and parent is None:
            raise NotFound("comment %s" % reply)
        if parent is not None:
            parent["responses"].append(comment)
            parent["numberOfResponses"] = len(parent["responses"])
        else:
            lst.append(comment)
    return {"result": "OK"}


def route(method, path, query, body, raw_query=""):
    arg = lambda k, d=None: query.get(k, [d])[0]
    if path == "/track/hits":
        with LOCK:
            return {"hits": list(HITS)}
    if path.startswith("/track") and method == "GET":
        with LOCK:
            HITS.append({"path": path, "query": raw_query})
        return {"result": "OK"}
    if not path.startswith("/jsonapi/"):
        raise NotFound(path)
    name = path[len("/jsonapi/"):]
    if name == "JsonNavigation":
        return {"sections": DATA["sections"]}
    if name == "JsonGetHomepage":
        return {"sections": [home_section(s) for s in DATA["home"]]}
    if name == "JsonGetInnerHomepage":
        inner = DATA["inner"].get(arg("sectionId", ""))
        if inner is None:
            raise NotFound("inner page %s" % arg("sectionId"))
        out = {"sections": [home_section(s) for s in inner["sections"]]}
        out.update({k: inner[k] for k in ("matches", "medals") if k in inner})
        return out
    if name == "JsonLatestStories":
        paging = body if method == "POST" else {}
        return latest(int(arg("sectionId", "0")), int(paging.get("pageSize", arg("pageSize", "14"))),
                      int(paging.get("position", arg("position", "0"))))
    if name == "JsonStoryLoad":
        s = STORIES.get(int(arg("storyId", "0")))
        if s is None:
            raise NotFound("story %s" % arg("storyId"))
        return {"viewMobileLink": s["viewMobileLink"].replace("https://oko.rts.rs", ""), "thumb": s["thumb"],
                "section": s["category"], "shareLink": "https://www.rts.rs/sr/story/%d.html" % s["id"],
                "numberOfComments": comment_count(s["id"]), "type": SECTIONS[s["sectionId"]]["type"]}
    if name == "JsonStorySearch":
        return search(arg("searchKey"), latin if arg("lang") == "sr" else str)
    if name == "JsonGetComments":
        return comments(int(arg("storyId", "0")))
    if name == "JsonPutComments" and method == "POST":
        return put_comment(body)
    if name == "JsonGetBroadcast":
        kind = "tv" if arg("tv") == "true" else "radio" if arg("radio") == "true" else None
        if kind is None or not arg("date"):
            raise NotFound("broadcast")
        return schedule(arg("date"), kind)
    raise NotFound(name)


class Handler(BaseHTTPRequestHandler):
    def handle_any(self, method):
        url = urllib.parse.urlsplit(self.path)
        query = urllib.parse.parse_qs(url.query)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        try:
            body = json.loads(raw) if raw else {}
            status, answer = 200, route(method, url.path, query, body, url.query)
            if query.get("lang") == ["sr"]:
                answer = latin(answer)
        except NotFound as e:
            status, answer = 404, {"error": "not found: %s" % e}
        except (ValueError, KeyError) as e:
            status, answer = 400, {"error": "bad request: %s" % e}
        data = json.dumps(answer, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def log_message(self, fmt, *args):
        sys.stderr.write("news-api: " + fmt % args + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    server.serve_forever()
