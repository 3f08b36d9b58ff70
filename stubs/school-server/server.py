"""Stand-in for the school's web API, which can't be had: a small HTTP server on this machine
(the app's school_host setting points at it) that keeps its state in memory while it runs.

Run: python3 stubs/school-server/server.py [port]   (default 8765)
"""
import json
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


class School:
    def __init__(self):
        # The school's API token is made once per server run and handed to every client.
        self.api_token = secrets.token_hex(16)
        self.courses = [
            {"id": 1, "title": "Project Management Basics"},
            {"id": 2, "title": "Risk Management"},
        ]
        self.classrooms = [{"id": 1, "name": "PMP Exam Class"}]
        # The discovery page's columns: each lists the school's courses or classrooms.
        self.discover_columns = [
            {"type": "course", "title": "Recommended courses"},
            {"type": "classroom", "title": "Classrooms"},
        ]


school = School()


def get_school_api_token(request):
    return 200, {"token": school.api_token}


def get_discover_columns(request):
    entries = {"course": school.courses, "classroom": school.classrooms}
    return 200, [dict(column, data=entries[column["type"]]) for column in school.discover_columns]


ROUTES = {
    ("GET", "/mapi_v2/School/getDiscoverColumns"): get_discover_columns,
    ("GET", "/mapi_v2/School/getSchoolApiToken"): get_school_api_token,
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_request(self, method):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8") if length else ""
        self.query = {k: v[0] for k, v in parse_qs(url.query).items()}
        self.form = {k: v[0] for k, v in parse_qs(body).items()}
        route = ROUTES.get((method, url.path))
        if route is None:
            status, answer = 404, {"error": {"code": 404, "message": "not found"}}
        else:
            status, answer = route(self)
        data = json.dumps(answer).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
