#!/usr/bin/env python3
# STAND-IN for the app's API server, which can't be had here: the playlist and sign-in calls, served
# from data.json beside it. Python 3 standard library. Usage: python3 stubs/server/server.py [port]
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlparse, parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')))
PAGE_SIZE = 10


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        if url.path != '/mobile/movies' or query.get('genre') != ['playlist']:
            return self.send_error(404)
        start = (max(int(query.get('page', ['1'])[0]), 1) - 1) * PAGE_SIZE
        self.answer(200, {'films': DATA['films'][start:start + PAGE_SIZE]})

    def do_POST(self):
        if urlparse(self.path).path != '/mobile/register/':
            return self.send_error(404)
        form = parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())
        user = next((u for u in DATA['users'] if [u['username']] == form.get('username')), None)
        if user is None or [user['password']] != form.get('password'):
            return self.answer(200, {'status': 'error', 'message': 'Wrong username or password'})
        self.answer(200, {'status': 'success', 'user': {'username': user['username'], 'premium': user['premium']}})


HTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
