#!/usr/bin/env python3
"""Stand-in for the app's backend (https://videoapp.example/api/) and for the other hosts the app
talks to: the four cookie hosts, the image and stream hosts, the shop host, ipinfo.io, the header
enrichment host and the operator pay pages. The real ones can't be had here.

Every reply is computed from data.json (next to this file) and the request. Listens on
127.0.0.1:80 (http) and :443 (https, cert/key from .run/); the hosts file beside this file points
the app's host names here. Start/stop with start.sh/stop.sh.

STUB_DATA_EXTRA may name a JSON file {"users": [...], "networks": [...], "fail": [...]} read again
whenever it changes: its users overlay the users of the same user_id or email, its networks replace
the networks, and the API paths named in fail get a server error (HTTP 500). It is for tests only;
every user of data.json is unpaid.
"""
import base64
import hashlib
import hmac
import json
import os
import secrets
import signal
import ssl
import struct
import sys
import threading
import time
import uuid
import zlib
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
RUN = os.path.join(HERE, ".run")
API_SECRET = "YOUR_API_SECRET"  # the app's placeholder, as ByscoteMainActivity uses it
APP_CODE = "cherry"
COOKIE_SECRET = os.urandom(32)  # signs the cookies handed out while this process lives
USER_KEYS = ("uid", "user_id", "user_name", "creation_date", "email", "phone", "amount", "last_paid_date",
             "expiry_date", "pay_date", "deviceid", "uuid", "phonebill_option", "pay_status", "show")

with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
USERS = {u["user_id"]: u for u in DATA["users"]}
EVENTS = []
LOCK = threading.Lock()
EXTRA = {"mtime": None, "data": {}}


def extra():
    path = os.environ.get("STUB_DATA_EXTRA")
    mtime = os.stat(path).st_mtime if path and os.path.exists(path) else None
    if mtime != EXTRA["mtime"]:
        EXTRA["mtime"], EXTRA["data"] = mtime, {}
        if mtime:
            with open(path, encoding="utf-8") as f:
                EXTRA["data"] = json.load(f)
    return EXTRA["data"]


def user(user_id):
    """The user's record with the test overlay (if any) applied, or None."""
    base = USERS.get(user_id)
    if base is None:
        return None
    u = dict(base)
    for o in extra().get("users", []):
        if o.get("user_id") == u["user_id"] or (o.get("email") and o["email"].lower() == u["email"].lower()):
            u.update({k: v for k, v in o.items() if k != "user_id"})
    return u


def flag(u, key):
    return "true" if u is not None and u.get(key) == "true" else "false"


def is_due(u):
    return u is not None and u.get("expiry_date", "") != "" and u["expiry_date"] < date.today().isoformat()


def find_series(series_id):
    return next((s for s in DATA["series"] if s["series_id"] == series_id), None)


def find_episode(episode_id):
    return next(((s, e) for s in DATA["series"] for e in s["episodes"] if e["episode_id"] == episode_id), (None, None))


def series_item(s, u):
    item = {k: v for k, v in s.items() if k not in ("episodes", "added")}
    # "protrait_image" is the spelling the app's LatestMovie model reads.
    item.update(protrait_image=s["portrait_image"], is_paid=flag(u, "is_paid"))
    return item


def episode_item(s, e, u):
    item = {k: v for k, v in e.items() if k != "segments"}
    item.update(series_id=s["series_id"], type=s["type"], is_paid=flag(u, "is_paid"))
    return item


def failed(message, **more):
    return dict(status="Failed", message=message, **more)


# ---- API endpoints: (body, user record or None) -> reply -------------------------------------

def login_api(body, _):
    email = (body.get("email") or "").strip()
    uid = body.get("uid") or body.get("id") or email
    if not uid:
        return failed("email or uid required")
    with LOCK:
        base = next((u for u in USERS.values()
                     if u["uid"] == uid or (email and u["email"].lower() == email.lower())), None)
        created = base is None
        if created:
            name = " ".join(p for p in (body.get("first_name"), body.get("last_name")) if p) or email or uid
            base = dict(DATA["new_user"], user_id=str(max(int(k) for k in USERS) + 1), uid=uid, user_name=name,
                        email=email, phone="", creation_date=date.today().isoformat(), last_paid_date="",
                        expiry_date="", pay_date="", is_play="false", is_paid="false", promotions=[],
                        **{"continue": []})
            USERS[base["user_id"]] = base
        base["deviceid"] = body.get("androidid") or base.get("deviceid") or "dev" + secrets.token_hex(8)
        base["uuid"] = base.get("uuid") or str(uuid.uuid4())
    u = user(base["user_id"])
    return dict(status="Success", message="Account created" if created else "Welcome back",
                **{k: u.get(k, "") for k in USER_KEYS})


def popup_list(body, u):
    items = []
    for p in DATA["popups"]:
        s, e = find_episode(p["episode_id"])
        if p["status"] == "1" and e:
            items.append(dict(title=p["title"], description=p["description"], episoid_id=e["episode_id"],
                              series_id=s["series_id"], name_en=s["name_en"], name_bu=s["name_bu"],
                              description_en=s["description_en"], description_bu=s["description_bu"],
                              portrait_image=s["portrait_image"], video_filename=e["video_filename"],
                              image=s["image"], status=p["status"]))
    if not items:
        return failed("No popup", is_play=flag(u, "is_play"))
    return dict(status="Success", message="", is_play=flag(u, "is_play"), list=items)


def movie_category(body, u):
    return dict(status="Success", message="", list=[dict(c) for c in DATA["categories"]])


def movie_series(body, u):
    items = [series_item(s, u) for s in DATA["series"] if s["category_id"] == body.get("category_id")]
    return dict(status="Success", message="", isdue=is_due(u), list=items)


def latest_movie(body, u):
    newest = sorted(DATA["series"], key=lambda s: s["added"], reverse=True)[:DATA["latest_count"]]
    return dict(status="Success", message="", list=[series_item(s, u) for s in newest])


def slider_list(body, u):
    return dict(status="Success", message="", list=[series_item(s, u) for s in DATA["series"] if s["slide_image"]])


def movie_continue(body, u):
    if u is None:
        return failed("Unknown user", is_play="false")
    items = []
    for c in u["continue"]:
        s, e = find_episode(c["episode_id"])
        if e:
            items.append(dict(name_bu=s["name_bu"], portrait_image=s["portrait_image"], series_id=s["series_id"],
                              description_en=s["description_en"], image=s["image"], episode_id=e["episode_id"],
                              percentage=str(min(100, int(c["current_time"]) * 100 // e["duration"])),
                              video_filename=e["video_filename"], current_time=c["current_time"]))
    return dict(status="Success", message="", is_play=flag(u, "is_play"), list=items)


def movie_episode(body, u):
    s = find_series(body.get("series_id"))
    if s is None:
        return failed("Unknown series", is_play=flag(u, "is_play"), list=[])
    return dict(status="Success", message="", is_play=flag(u, "is_play"),
                list=[episode_item(s, e, u) for e in s["episodes"]])


def edit_continue_watching(body, u):
    _, e = find_episode(body.get("episode_id"))
    if u is None or e is None:
        return failed("Unknown user or episode")
    try:
        seconds = str(max(0, int(body.get("current_time"))))
    except (TypeError, ValueError):
        return failed("Bad current_time")
    with LOCK:
        entries = USERS[u["user_id"]]["continue"]
        entry = next((c for c in entries if c["episode_id"] == e["episode_id"]), None)
        if entry is None:
            entries.append(dict(episode_id=e["episode_id"], current_time=seconds))
        else:
            entry["current_time"] = seconds
    return dict(status="Success", message="Continue watching updated")


def mymv_watch_all(body, u):
    try:
        page = max(1, int(body.get("page_number") or 1))
    except (TypeError, ValueError):
        return failed("Bad page_number")
    size = DATA["page_size"]
    items = DATA["series"][(page - 1) * size:page * size]
    return dict(status="Success", message="", list=[series_item(s, u) for s in items], currentpage=page,
                hasmore="true" if page * size < len(DATA["series"]) else "false", isdue=str(is_due(u)).lower())


def log_event(body, u):
    keys = ("app name", "appname", "version", "category", "action", "label", "value", "source", "user_id")
    with LOCK:
        EVENTS.append(dict({k: body[k] for k in keys if k in body}, time=int(time.time())))
        n = len(EVENTS)
    print("event %d: %s" % (n, json.dumps(EVENTS[n - 1])), file=sys.stderr, flush=True)
    return dict(status="Success", Response="Event %d recorded" % n)


def edit_profile(body, u):
    if u is None:
        return failed("Unknown user")
    with LOCK:
        USERS[u["user_id"]].update(email=body.get("email", u["email"]), phone=body.get("phone", u["phone"]))
    return dict(status="Success", message="Profile updated")


def promotion_list(body, u):
    pages = [p["page"] for p in DATA["promotions"] if u is not None and p["code"] in u["promotions"]]
    if not pages:
        return failed("No promotion for this user")
    return dict(status="Success", message="", url=pages[-1])


def mymv_promo(body, u):
    code = (body.get("promo_code") or "").strip()
    promo = next((p for p in DATA["promotions"] if p["code"] == code), None)
    if u is None:
        return failed("Unknown user", promotion_type="")
    if promo is None:
        return failed("Invalid promo code", promotion_type="")
    with LOCK:
        used = USERS[u["user_id"]]["promotions"]
        if code in used:
            return failed("Promo code already used", promotion_type=promo["promotion_type"])
        used.append(code)
    return dict(status="Success", promotion_type=promo["promotion_type"], message=promo["message"])


API = {f.__name__: f for f in (login_api, popup_list, movie_category, movie_series, latest_movie, slider_list,
                               movie_continue, movie_episode, mymv_watch_all, log_event, edit_profile,
                               promotion_list, mymv_promo, edit_continue_watching)}


def api_token(did):
    """HMAC-SHA256 of "cherry" + deviceid keyed by the MD5 hex of the API secret (as the app builds it)."""
    key = format(int(hashlib.md5(API_SECRET.encode()).hexdigest(), 16), "x")
    return hmac.new(key.encode(), (APP_CODE + did).encode(), hashlib.sha256).hexdigest()


# ---- cookies, images, streams ------------------------------------------------------------------

def cf64(raw):
    return base64.b64encode(raw).decode().translate(str.maketrans("+=/", "-_~"))


def sign(policy):
    return cf64(hmac.new(COOKIE_SECRET, policy.encode(), hashlib.sha256).digest())


def make_cookies():
    mockey = secrets.token_hex(8)
    policy = cf64(json.dumps({"mockey": mockey, "expires": int(time.time()) + DATA["cookie_ttl_seconds"]}).encode())
    return {"mockey": mockey, "CloudFront-Policy": policy, "CloudFront-Signature": sign(policy),
            "CloudFront-Key-Pair-Id": DATA["key_pair_id"]}


def cookies_ok(header):
    c = dict(p.strip().split("=", 1) for p in (header or "").split(";") if "=" in p)
    policy = c.get("CloudFront-Policy", "")
    if c.get("CloudFront-Key-Pair-Id") != DATA["key_pair_id"] or not hmac.compare_digest(
            c.get("CloudFront-Signature", "").encode(), sign(policy).encode()):
        return False
    p = json.loads(base64.b64decode(policy.translate(str.maketrans("-_~", "+=/"))))
    return p["mockey"] == c.get("mockey") and p["expires"] > time.time()


def png(url):
    """A small solid PNG whose colour follows from the image's URL."""
    w, h, rgb = 32, 32, hashlib.md5(url.encode()).digest()[:3]
    raw = (b"\x00" + rgb * w) * h

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def image_urls():
    urls = {DATA["category_image_base"] + c["image"] for c in DATA["categories"]}
    for s in DATA["series"]:
        urls |= {s["portrait_image"], s["image"], s["slide_image"]} | {e["image"] for e in s["episodes"]}
    return urls


def playlist(e):
    d = e["duration"] / e["segments"]
    lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:%d" % -(-e["duration"] // e["segments"]),
             "#EXT-X-MEDIA-SEQUENCE:0"]
    for i in range(e["segments"]):
        lines += ["#EXTINF:%.3f," % d, "segment%d.ts" % i]
    return ("\n".join(lines + ["#EXT-X-ENDLIST"]) + "\n").encode()


def segment(i):
    """Eight MPEG-TS null packets with running continuity counters."""
    return b"".join(bytes([0x47, 0x1F, 0xFF, 0x10 | ((i * 8 + k) & 0x0F)]) + b"\xff" * 184 for k in range(8))


def network(ip):
    nets = extra().get("networks") or DATA["networks"]
    return next((n for n in nets if ip.startswith(n["prefix"])), {"org": DATA["default_org"], "ooredoo_msisdn": ""})


def html(title, body):
    return ("<!DOCTYPE html><html><head><title>%s</title></head><body><h1>%s</h1>%s</body></html>"
            % (title, title, body)).encode()


# ---- HTTP --------------------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    timeout = 30

    def setup(self):
        super().setup()
        if isinstance(self.connection, ssl.SSLSocket):
            self.connection.do_handshake()

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def target(self):
        # http.server rewrites a leading "//" of self.path: take the path from the raw request line.
        raw, _, query = self.requestline.split(" ")[1].partition("?")
        path = "/" + "/".join(p for p in raw.split("/") if p)
        host = (self.headers.get("Host") or "").split(":")[0].lower()
        scheme = "https" if isinstance(self.connection, ssl.SSLSocket) else "http"
        return host, path, {k: v[0] for k, v in parse_qs(query, keep_blank_values=True).items()}, scheme

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")

    def do_HEAD(self):
        self.do_GET()

    def do_GET(self):
        host, path, query, scheme = self.target()
        url = "%s://%s%s" % (scheme, host, path)
        if path == "/test42" and host in DATA["cookie_hosts"]:
            return self.send(200, {"cookies": make_cookies()})
        if path.startswith("/locations/") and host == "shop.qr-pay.example":
            shops = DATA["shop_locations"].get(path.rsplit("/", 1)[1])
            return self.send(200, shops) if shops else self.send(404, {})
        if path == "/json" and host == "ipinfo.io":
            ip = self.client_address[0]
            return self.send(200, {"ip": ip, "org": network(ip)["org"]})
        if url in image_urls():
            return self.send(200, png(url), "image/png")
        if path.endswith(".m3u8") or path.endswith(".ts"):
            return self.stream(url)
        if path.startswith("/promo/"):
            promo = next((p for p in DATA["promotions"] if p["page"] == url), None)
            if promo:
                return self.send(200, html("Promotion " + promo["code"], "<p>%s</p>" % promo["message"]),
                                 "text/html; charset=utf-8")
        if path.startswith("/webapp/"):
            return self.operator_page(path, query)
        self.send(404, failed("Not found"))

    def stream(self, url):
        folder, name = url.rsplit("/", 1)
        e = next((e for s in DATA["series"] for e in s["episodes"]
                  if e["video_filename"].rsplit("/", 1)[0] == folder), None)
        index = name[len("segment"):-len(".ts")] if name.startswith("segment") and name.endswith(".ts") else None
        if e is None or not (name == e["video_filename"].rsplit("/", 1)[1]
                             or (index is not None and index.isdigit() and int(index) < e["segments"])):
            return self.send(404, failed("No such stream"))
        if not cookies_ok(self.headers.get("Cookie")):
            return self.send(403, failed("Missing or invalid stream cookies"))
        if index is None:
            return self.send(200, playlist(e), "application/vnd.apple.mpegurl")
        self.send(200, segment(int(index)), "video/mp2t")

    def operator_page(self, path, query):
        """The operator's pay page and its two result pages. Nothing is ever charged."""
        who = query.get("user_id", "")
        if path in ("/webapp/ooredoo_success_resp", "/webapp/ooredoo_failure_resp"):
            return self.send(200, html("Payment " + path.rsplit("_", 2)[1], "<p>No charge was made.</p>"),
                             "text/html; charset=utf-8")
        operator = "Ooredoo" if "ooredoo" in path else "Telenor" if "telenor" in path else "Operator"
        links = "".join('<p><a id="%s" href="/webapp/ooredoo_%s_resp?user_id=%s">%s</a></p>' % (r, r, who, r.title())
                        for r in ("success", "failure"))
        self.send(200, html(operator + " phone bill", links), "text/html; charset=utf-8")

    def do_POST(self):
        host, path, query, scheme = self.target()
        raw = self.body()
        if path == "/webapp/fblogin_api":
            if parse_qs(raw).get("apptype") != ["native"]:
                return self.send(200, failed("apptype=native required"))
            msisdn = network(self.client_address[0]).get("ooredoo_msisdn")
            return self.send(200, dict(status="Success", ooredoo_msisdn=msisdn) if msisdn
                             else failed("No MSISDN on this network"))
        name = path[len("/api/"):] if path.startswith("/api/") else None
        if name not in API:
            return self.send(404, failed("Not found"))
        if name in extra().get("fail", []):
            return self.send(500, failed("Server error"))
        try:
            body = json.loads(raw or "{}")
            assert isinstance(body, dict)
        except (ValueError, AssertionError):
            return self.send(400, failed("Body is not a JSON object"))
        if name != "login_api":
            token = self.headers.get("token") or ""
            want = api_token(query.get("did", ""))
            if not hmac.compare_digest(token.encode(), want.encode()) or query.get("token", token) != token:
                return self.send(200, failed("Invalid token"))
        user_id = body.get("user_id") or query.get("user_id")
        self.send(200, API[name](body, user(str(user_id)) if user_id else None))

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s %s\n" % (self.headers.get("Host") if hasattr(self, "headers") and self.headers
                                          else "-", self.address_string(), fmt % args))


def main():
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(RUN, "cert.pem"), os.path.join(RUN, "key.pem"))
    http = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
    https = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    https.socket = context.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
    for s in (http, https):
        s.daemon_threads = True
        threading.Thread(target=s.serve_forever, daemon=True).start()
    stop = threading.Event()
    signal.signal(signal.SIGTERM, lambda *_: stop.set())
    signal.signal(signal.SIGINT, lambda *_: stop.set())
    print("stub server listening on 127.0.0.1:80 and :443", file=sys.stderr, flush=True)
    stop.wait()
    for s in (http, https):
        s.shutdown()
        s.server_close()


if __name__ == "__main__":
    main()
