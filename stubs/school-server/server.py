"""Stand-in for the school's web API, which can't be had: a small HTTP server on this machine
(the app's school_host setting points at it) that keeps its state in memory while it runs.

Run: python3 stubs/school-server/server.py [port]   (default 8765)
"""
import base64
import json
import re
import secrets
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


class School:
    def __init__(self):
        # The school's API token is made once per server run and handed to every client.
        self.api_token = secrets.token_hex(16)
        self.courses = [
            {"id": 1, "title": "Project Management Basics"},
            {"id": 2, "title": "Risk Management"},
        ] + [{"id": n, "title": "Elective %d" % n} for n in range(3, 14)]
        self.classrooms = [{"id": 1, "name": "PMP Exam Class"}, {"id": 2, "name": "Weekend Class"}]
        self.live_course_sets = [{"id": 1, "title": "Live: exam review", "liveTitle": "Mock exam walkthrough"},
                                 {"id": 2, "title": "Live: agile", "liveTitle": "Scrum in practice"}]
        self.item_banks = [{"id": 1, "title": "PMP question bank", "questionNum": 120},
                           {"id": 2, "title": "Risk question bank", "questionNum": 40}]
        # What each user (by id) has joined: course, classroom, live course set and question bank ids.
        self.joined = {1: {"course": list(range(1, 14)), "classroom": [1, 2], "live": [1, 2], "itemBank": [1, 2]},
                       2: {"course": [], "classroom": [], "live": [], "itemBank": []},
                       3: {"course": [1], "classroom": [], "live": [], "itemBank": []}}
        # Accounts that can log in, and the tokens handed out to them: token -> account.
        self.users = {
            "student": {"password": "secret", "user": {"id": 1, "nickname": "Student"}},
            "teacher": {"password": "teach", "user": {"id": 2, "nickname": "Teacher"}},
            "assistant": {"password": "help", "user": {"id": 3, "nickname": "Assistant"}},
        }
        # IM: who follows whom both ways (friends, by user id), and the users synced with the IM
        # server since it started: user id -> the targetId the client synced with.
        self.friends = {1: [2, 3], 2: [1], 3: [1]}
        # Notes on the courses' tasks, each kept for the user (userId) who wrote it.
        self.tasks = [
            {"id": 1, "courseId": 1, "title": "What a project is", "type": "text"},
            {"id": 2, "courseId": 1, "title": "Project life cycle", "type": "video"},
            {"id": 3, "courseId": 2, "title": "Identifying risks", "type": "text"},
            {"id": 4, "courseId": 1, "title": "Basics final test", "type": "testpaper"},
            {"id": 5, "courseId": 2, "title": "Risk quiz", "type": "testpaper"},
            {"id": 6, "courseId": 1, "title": "Basics quiz", "type": "testpaper"},
            {"id": 7, "courseId": 2, "title": "Risk homework", "type": "homework",
             "description": "<p>Answer both questions about risks.</p>"},
        ]
        # Each course's catalogue: its chapters, each with its tasks' ids.
        self.chapters = {1: [("Getting started", [1, 2]), ("Tests", [4, 6])], 2: [("Risks", [3, 5, 7])]}
        # Results of other learners on the tests' tasks (for the rankings): task id -> [(name, score)].
        self.learner_results = {6: [("Learner %d" % n, 100 - 3 * n) for n in range(1, 13)]}
        # Test answer records (status doing, paused, reviewing or finished) and favourite questions,
        # each kept for the user (userId) they belong to.
        self.answer_records = [
            {"id": "1", "userId": 1, "assessment_id": "1", "answer_report_id": "1", "status": "finished",
             "begin_time": "2026-12-20T09:00:00+08:00", "title": "Basics final test", "course_title": "Project Management Basics",
             "course": {"id": 1, "title": "Default plan"}, "task": {"id": 4, "title": "Basics final test"},
             "score": "8.0", "right_question_count": 4, "question_count": 5,
             "response": {"1": ["A"], "2": ["T"], "3": ["cost"], "4": ["A", "C"]}},
            {"id": "2", "userId": 1, "assessment_id": "2", "answer_report_id": "2", "status": "doing",
             "begin_time": "2026-12-22T10:00:00+08:00", "title": "Risk quiz", "course_title": "Risk Management",
             "course": {"id": 2, "title": "Default plan"}, "task": {"id": 5, "title": "Risk quiz"},
             "score": "0", "right_question_count": 0, "question_count": 3, "response": {}},
            {"id": "9", "userId": 3, "assessment_id": "4", "answer_report_id": "9", "status": "finished",
             "begin_time": "2026-12-23T10:00:00+08:00", "title": "Risk homework", "course_title": "Risk Management",
             "course": {"id": 2, "title": "Default plan"}, "task": {"id": 7, "title": "Risk homework"},
             "score": "4.0", "right_question_count": 2, "question_count": 2,
             "response": {"3": ["cost"], "4": ["A", "C"]}},
        ]
        self.favorites = [
            {"id": n, "userId": 1, "targetId": 1, "targetType": "assessment", "questionId": n, "itemId": n,
             "testpaperName": "Basics final test", "createDate": "2026-12-21T08:00:00+08:00",
             "question": {"stem": "<p>Question %d of the basics test</p>" % n}}
            for n in (1, 2)
        ]
        # The question bank: items of each question type, with their answers; and each user's note
        # on a question: (userId, questionId) -> note.
        self.items = {item["id"]: dict({"material": "", "analysis": ""}, **item) for item in [
            choice_item("1", "single_choice", "single_choice", "Which document formally authorizes a project?",
                        ["Project charter", "Scope statement", "WBS", "Risk register"], ["A"]),
            {"id": "2", "type": "determine", "questions": [question(
                "2", "true_false", "A project is temporary.", ["T"],
                [{"radio": {"text": "True", "val": "T"}}, {"radio": {"text": "False", "val": "F"}}])]},
            {"id": "3", "type": "fill", "questions": [question(
                "3", "text", "The triple constraint is scope, time and [[]].", ["cost"], [{"text": {}}])]},
            choice_item("4", "choice", "choice", "Which of these are process groups?",
                        ["Initiating", "Testing", "Closing", "Coding"], ["A", "C"]),
            {"id": "5", "type": "essay", "questions": [dict(question(
                "5", "rich_text", "Name the responses to a negative risk.", ["Avoid, transfer, mitigate or accept."],
                [{"rich_text": {}}]), analysis=None)]},
            choice_item("6", "uncertain_choice", "uncertain_choice", "Which of these can be risks?",
                        ["A late supplier", "A past invoice", "A new regulation", "A signed contract"], ["A", "C"]),
            {"id": "7", "type": "material", "material": "<p>The team has six weeks and a fixed budget.</p>",
             "questions": [choice_item("71", "single_choice", "single_choice", "What is fixed?",
                                       ["The budget", "The scope", "The team", "Nothing"], ["A"])["questions"][0],
                           question("72", "true_false", "Six weeks is the deadline.", ["T"],
                                    [{"radio": {"text": "True", "val": "T"}}, {"radio": {"text": "False", "val": "F"}}])]},
            # An item whose questions were taken out of the bank.
            {"id": "8", "type": "single_choice"},
        ]}
        self.question_notes = {}
        # Questions marked in the video tasks (at a second of the video), and each user's answers
        # to them: (userId, markerId) -> response.
        self.question_markers = {2: [{"id": 1, "second": 30, "itemId": "2"}, {"id": 2, "second": 90, "itemId": "1"}]}
        self.marker_answers = {(user_id, 1): ["T"] for user_id in (1, 2, 3)}
        # Tests of the courses (a task each) on the bank's items, by section; the scene they are
        # answered in; and each user's results on tasks: (userId, taskId) -> "start" or "finish".
        self.assessments = {
            "1": {"id": "1", "name": "Basics final test", "sections": [
                {"id": "1", "name": "Choice questions", "items": ["1", "4"]},
                {"id": "2", "name": "Other questions", "items": ["2", "3", "5"]}]},
            "4": {"id": "4", "name": "Risk homework", "sections": [
                {"id": "5", "name": "Questions", "items": ["3", "4"]}]},
            "3": {"id": "3", "name": "Basics quiz", "sections": [
                {"id": "4", "name": "Questions", "items": ["1", "2"]}]},
            "2": {"id": "2", "name": "Risk quiz", "sections": [
                {"id": "3", "name": "Questions", "items": ["6", "7", "8"]}]},
        }
        self.task_assessments = {4: "1", 5: "2", 6: "3", 7: "4"}
        self.answer_scene = {"id": "1", "name": "Course test", "limited_time": "0", "do_times": "0",
                             "redo_interval": "0", "need_score": "1", "manual_marking": "1",
                             "start_time": "0", "pass_score": "6"}
        self.task_results = {}
        # Each user's error book: the questions the user answered wrong, kept per pool (a course's
        # pool has the course's id): (userId, poolId) -> [{"itemId", "questionId", "taskId",
        # "wrongTimes"}]. Its exercises are answered in their own scene, once each.
        self.wrong_questions = {}
        self.error_book_scene = dict(self.answer_scene, id="2", name="Error book exercise", do_times="1",
                                     manual_marking="0", pass_score="0")
        # Files uploaded by users (answers' photos): id -> (name, bytes).
        self.files = {}
        self.notes = [
            {"id": n, "userId": 1, "taskId": 1 + (n - 1) % 2,
             "content": "<p>Note %d: a project is <b>temporary</b> and unique.</p>" % n}
            for n in range(1, 13)
        ]
        # Reviews and threads (questions asked and topics started) of the courses.
        self.reviews = {1: [{"rating": 5, "content": "Clear and practical."}, {"rating": 4, "content": "Good examples."}]}
        self.threads = {1: [{"id": 1, "type": "question", "title": "Is a programme a project?"},
                            {"id": 2, "type": "discussion", "title": "Share your first project"}]}
        self.im_clients = {}
        self.sessions = {}
        # The discovery page's columns: each lists the school's courses or classrooms.
        self.discover_columns = [
            {"type": "course", "title": "Recommended courses"},
            {"type": "classroom", "title": "Classrooms"},
        ]
        # Article categories (a tree by parentId) and articles, newest first.
        self.article_categories = [
            {"id": 1, "name": "News", "depth": 1, "parentId": 0},
            {"id": 2, "name": "Exams", "depth": 1, "parentId": 0},
            {"id": 3, "name": "PMP", "depth": 2, "parentId": 2},
            {"id": 4, "name": "Notices", "depth": 1, "parentId": 0},
            {"id": 5, "name": "PMP dates", "depth": 3, "parentId": 3},
        ]
        self.articles = [
            {"id": n, "categoryId": 1 if n <= 12 else 3, "title": "School news %d" % n if n <= 12 else "PMP exam dates",
             "publishedTime": "2026-12-%02dT09:00:00+08:00" % (24 - n % 20),
             "body": "<p>Article %d of the school.</p>" % n,
             "thumb": None, "originalThumb": None, "picture": None}
            for n in range(1, 14)
        ]
        # The vendor's side: app installs registered (by device uuid) and the newest release of each
        # app's update code.
        self.installs = {}
        self.releases = {"chinapm": {"version": "4.6.9.4", "url": "http://localhost:8765/download/chinapm.apk",
                                     "updateInfo": "First release"}}


def question(question_id, answer_mode, stem, answer, response_points):
    return {"id": question_id, "seq": "1", "score": "2.0", "answer_mode": answer_mode, "stem": "<p>%s</p>" % stem,
            "response_points": response_points, "answer": answer, "analysis": "<p>See the guide, chapter 1.</p>"}


def choice_item(item_id, item_type, answer_mode, stem, options, answer):
    kind = "radio" if answer_mode == "single_choice" else "checkbox"
    points = [{kind: {"text": text, "val": chr(ord("A") + n)}} for n, text in enumerate(options)]
    return {"id": item_id, "type": item_type, "questions": [question(item_id, answer_mode, stem, answer, points)]}


school = School()


def get_school_api_token(request):
    return 200, {"token": school.api_token}


def get_discover_columns(request):
    entries = {"course": school.courses, "classroom": school.classrooms}
    return 200, [dict(column, data=entries[column["type"]]) for column in school.discover_columns]


def error(status, message):
    return status, {"error": {"code": status, "message": message}}


def current_user(request):
    account = school.sessions.get(request.headers.get("X-Auth-Token"))
    return account and school.users[account]["user"]


def post_tokens(request):
    """Logs in with HTTP Basic credentials and hands out a new token for the account."""
    auth = request.headers.get("Authorization", "")
    try:
        account, password = base64.b64decode(auth[len("Basic "):]).decode("utf-8").split(":", 1)
    except ValueError:
        return error(401, "Missing credentials")
    entry = school.users.get(account)
    if entry is None or entry["password"] != password:
        return error(401, "Wrong account or password")
    token = secrets.token_hex(16)
    school.sessions[token] = account
    return 200, {"token": token, "user": entry["user"]}


def delete_token(request):
    if request.headers.get("X-Auth-Token") != request.path_param or request.path_param not in school.sessions:
        return error(401, "Not logged in")
    del school.sessions[request.path_param]
    return 200, {"success": True}


def get_me(request):
    user = current_user(request)
    return (200, user) if user else error(401, "Not logged in")


def post_im_sync(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    school.im_clients[user["id"]] = request.form.get("targetId")
    return 200, {"clientId": user["id"], "targetId": request.form.get("targetId")}


def get_my_friends(request):
    """The user's friends, paged by the query's offset and limit."""
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    offset, limit = int(request.query.get("offset", 0)), int(request.query.get("limit", 10))
    friends = [account["user"] for account in school.users.values() if account["user"]["id"] in school.friends[user["id"]]]
    page = [{"id": f["id"], "nickname": f["nickname"], "title": "Friend of %s" % user["nickname"],
             "avatar": {"small": None, "middle": None, "large": None}} for f in friends[offset:offset + limit]]
    return 200, {"data": page, "paging": {"total": len(friends), "offset": offset, "limit": limit}}


def note_json(note):
    task = next(t for t in school.tasks if t["id"] == note["taskId"])
    text = note["content"].replace("<p>", "").replace("</p>", "").replace("<b>", "").replace("</b>", "")
    return {"id": note["id"], "content": note["content"], "length": len(text),
            "task": {"id": task["id"], "title": task["title"]}}


def get_course_notes(request):
    """The user's notes on one course's tasks, newest first, paged by offset and limit."""
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    course_id = int(request.query.get("courseId", 0))
    offset, limit = int(request.query.get("offset", 0)), int(request.query.get("limit", 10))
    task_ids = [t["id"] for t in school.tasks if t["courseId"] == course_id]
    notes = sorted((n for n in school.notes if n["userId"] == user["id"] and n["taskId"] in task_ids),
                   key=lambda n: -n["id"])
    return 200, {"data": [note_json(n) for n in notes[offset:offset + limit]],
                 "paging": {"total": len(notes), "offset": offset, "limit": limit}}


def delete_course_note(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    note = next((n for n in school.notes if str(n["id"]) == request.path_param and n["userId"] == user["id"]), None)
    if note is None:
        return 200, False
    school.notes.remove(note)
    return 200, True


def page(request, items):
    offset, limit = int(request.query.get("offset", 0)), int(request.query.get("limit", 10))
    return 200, {"data": items[offset:offset + limit], "paging": {"total": len(items), "offset": offset, "limit": limit}}


def joined(request, kind):
    user = current_user(request)
    return user and school.joined[user["id"]][kind]


def course_json(request, course):
    tasks = [t for t in school.tasks if t["courseId"] == course["id"]]
    cover = "http://%s/files/course-%d.png" % (request.headers.get("Host"), course["id"])
    return {"id": course["id"], "title": "Default plan", "courseSetTitle": course["title"],
            "courseSet": {"id": course["id"], "title": course["title"],
                          "cover": {"large": cover, "middle": cover, "small": cover}},
            "publishedTaskNum": len(tasks), "learnedNum": 0}


def get_my_courses(request):
    ids = joined(request, "course")
    if ids is None:
        return error(401, "Not logged in")
    return page(request, [course_json(request, c) for c in school.courses if c["id"] in ids])


def get_note_courses(request):
    """The courses on whose tasks the user has notes."""
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    task_ids = {n["taskId"] for n in school.notes if n["userId"] == user["id"]}
    course_ids = {t["courseId"] for t in school.tasks if t["id"] in task_ids}
    return page(request, [course_json(request, c) for c in school.courses if c["id"] in course_ids])


def get_my_classrooms(request):
    ids = joined(request, "classroom")
    if ids is None:
        return error(401, "Not logged in")
    return page(request, [{"id": c["id"], "title": c["name"], "cover": None, "courseNum": len(school.courses)}
                          for c in school.classrooms if c["id"] in ids])


def get_my_live_course_sets(request):
    ids = joined(request, "live")
    if ids is None:
        return error(401, "Not logged in")
    return page(request, [dict(s, cover=None) for s in school.live_course_sets if s["id"] in ids])


def get_my_lives(request):
    """The lives of the user's live courses between startTime and endTime (seconds): each live
    course holds one a day, at 20:00 for the first and 21:00 for the second."""
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    start, end = int(request.query.get("startTime", 0)), int(request.query.get("endTime", 0))
    day = time.mktime(time.localtime(start)[:3] + (0, 0, 0, 0, 0, -1)) if start else 0
    lives = [{"id": live["id"], "title": live["liveTitle"], "courseTitle": live["title"],
              "startTime": int(day) + (19 + live["id"]) * 3600}
             for live in school.live_course_sets if live["id"] in school.joined[user["id"]]["live"]]
    return 200, [live for live in lives if start <= live["startTime"] < end]


def get_my_item_bank_exercises(request):
    ids = joined(request, "itemBank")
    if ids is None:
        return error(401, "Not logged in")
    return page(request, [dict(b, cover=None) for b in school.item_banks if b["id"] in ids])


def get_my_joined(request):
    """Everything the user has joined, each with its type."""
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    mine = school.joined[user["id"]]
    return 200, ([{"id": c["id"], "type": "course", "title": c["title"], "cover": None}
                  for c in school.courses if c["id"] in mine["course"]]
                 + [{"id": c["id"], "type": "classroom", "title": c["name"], "cover": None}
                    for c in school.classrooms if c["id"] in mine["classroom"]]
                 + [{"id": b["id"], "type": "itemBank", "title": b["title"], "cover": None}
                    for b in school.item_banks if b["id"] in mine["itemBank"]])


def get_test_records(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    return page(request, [{k: v for k, v in r.items() if k != "userId"}
                          for r in school.answer_records if r["userId"] == user["id"] and "poolId" not in r])


def get_favorite_questions(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    return page(request, [{"id": f["id"], "target_id": f["targetId"], "target_type": f["targetType"],
                           "question_id": f["questionId"], "item_id": f["itemId"], "testpaper_name": f["testpaperName"],
                           "create_date": f["createDate"], "question": f["question"]}
                          for f in school.favorites if f["userId"] == user["id"]])


def delete_favorite_question(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    favorite = next((f for f in school.favorites if str(f["id"]) == request.path_param and f["userId"] == user["id"]), None)
    if favorite is None:
        return error(404, "No such favourite")
    school.favorites.remove(favorite)
    return 200, {"success": True}


def get_item(request):
    """An item of the question bank, each question with the note the logged-in user keeps on it."""
    item = school.items.get(request.path_param)
    if item is None:
        return error(404, "No such item")
    user = current_user(request)
    questions = [dict(q, note=school.question_notes.get((user and user["id"], q["id"]))) for q in item.get("questions", [])]
    return 200, dict(item, questions=questions)


def save_question_note(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    school.question_notes[(user["id"], request.form.get("questionId"))] = request.form.get("note", "")
    return 200, True


def delete_question_note(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    return 200, school.question_notes.pop((user["id"], request.form.get("questionId")), None) is not None


def assessment_json(assessment_id, with_answers):
    """The assessment with its sections' items; the answers and analysis only once it is done."""
    assessment = school.assessments[assessment_id]
    sections, seq = [], 0
    for section in assessment["sections"]:
        items = []
        for item_id in section["items"]:
            item = school.items[item_id]
            questions = [dict({k: v for k, v in q.items() if with_answers or k not in ("answer", "analysis")},
                              seq=str(seq + n + 1)) for n, q in enumerate(item.get("questions", []))]
            seq += len(questions)
            items.append(dict(item, questions=questions) if questions else item)
        sections.append({"id": section["id"], "name": section["name"], "assessment_id": assessment_id,
                         "item_count": str(len(items)), "question_count": str(seq - sum(
                             int(done["question_count"]) for done in sections)), "items": items})
    questions = seq
    return {"id": assessment_id, "name": assessment["name"], "question_count": str(questions),
            "total_score": str(2.0 * questions), "sections": sections}


def grade_question(question, response):
    """(status, score) of a response: choices must match the answer (a right part of a multiple
    choice gets half), each blank is right when it equals one of its answers (split by |), and an
    essay waits for the teacher."""
    full = float(question["score"])
    given = [r.strip() for r in response if r and r.strip()]
    if not given:
        return "no_answer", 0.0
    mode = question["answer_mode"]
    answer = question["answer"]
    if mode == "rich_text":
        return "reviewing", 0.0
    if mode == "text":
        right = sum(1 for n, blank in enumerate(answer)
                    if n < len(response) and response[n].strip().lower() in
                    [a.strip().lower() for a in blank.split("|")])
        if right == len(answer):
            return "right", full
        return ("part_right", full * right / len(answer)) if right else ("wrong", 0.0)
    if set(given) == set(answer):
        return "right", full
    if mode in ("choice", "uncertain_choice") and set(given) < set(answer):
        return "part_right", full / 2
    return "wrong", 0.0


def answer_report(record):
    """Grades the record's response ({questionId: response}) question by question."""
    assessment = school.assessments[record["assessment_id"]]
    section_reports, total, right_count, count, reviewing = [], 0.0, 0, 0, False
    for section in assessment["sections"]:
        item_reports, section_score, section_right, section_count = [], 0.0, 0, 0
        for item_id in section["items"]:
            question_reports = []
            for question in school.items[item_id].get("questions", []):
                response = record["response"].get(question["id"], [])
                status, score = grade_question(question, response)
                reviewing = reviewing or status == "reviewing"
                section_count += 1
                section_right += status == "right"
                section_score += score
                question_reports.append({"question_id": question["id"], "status": status,
                                         "response": response, "score": str(score), "comment": ""})
            item_reports.append({"item_id": item_id, "question_reports": question_reports})
        section_reports.append({"section_id": section["id"], "section_name": section["name"],
                                "right_question_num": str(section_right),
                                "question_count": str(section_count), "score": str(section_score),
                                "item_reports": item_reports})
        total += section_score
        right_count += section_right
        count += section_count
    return {"score": total, "right": right_count, "count": count, "reviewing": reviewing,
            "sections": section_reports}


def record_json(record):
    return {"id": record["id"], "assessment_id": record["assessment_id"], "answer_scene_id": "1",
            "answer_report_id": record["answer_report_id"], "status": record["status"],
            "used_time": str(record.get("used_time", 0)), "begin_time": record["begin_time"],
            "admission_ticket": record.get("admission_ticket")}


def response_json(record):
    """The record's saved response, in the shape the client sends it."""
    assessment = school.assessments[record["assessment_id"]]
    return {"answer_record_id": record["id"], "assessment_id": record["assessment_id"],
            "section_responses": [{"section_id": section["id"], "item_responses": [
                {"item_id": item_id, "question_responses": [
                    {"question_id": q["id"], "response": record["response"].get(q["id"], [])}
                    for q in school.items[item_id].get("questions", [])]} for item_id in section["items"]]}
                for section in assessment["sections"]]}


def user_record(request, record_id):
    user = current_user(request)
    if not user:
        return None, error(401, "Not logged in")
    record = next((r for r in school.answer_records if r["id"] == str(record_id) and r["userId"] == user["id"]), None)
    return (record, None) if record else (None, error(404, "No such answer record"))


def start_answer(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    task_id = int(request.path_param.split("/")[0])
    assessment_id = school.task_assessments.get(task_id)
    if assessment_id is None:
        return error(404, "The task has no test")
    # An unfinished record of the test goes on; else a new one starts.
    record = next((r for r in school.answer_records if r["userId"] == user["id"] and r["assessment_id"] == assessment_id
                   and r["status"] in ("doing", "paused")), None)
    if record:
        record.update(status="doing", admission_ticket=secrets.token_hex(8))
        return 200, {"answer_record": record_json(record), "answer_scene": school.answer_scene,
                     "assessment": assessment_json(assessment_id, False), "assessment_response": response_json(record)}
    # The record carries its task's course, as the seeded ones do.
    task = next(t for t in school.tasks if t["id"] == task_id)
    course = next(c for c in school.courses if c["id"] == task["courseId"])
    record = new_record(user, assessment_id, task={"id": task_id, "title": task["title"]},
                        course={"id": course["id"], "title": "Default plan"}, course_title=course["title"])
    return 200, {"answer_record": record_json(record), "answer_scene": school.answer_scene,
                 "assessment": assessment_json(assessment_id, False), "assessment_response": None}


def new_record(user, assessment_id, **more):
    """A new answer record of the user on the assessment, being answered."""
    record = dict({"id": str(max(int(r["id"]) for r in school.answer_records) + 1), "userId": user["id"],
                   "assessment_id": assessment_id, "answer_report_id": "0", "status": "doing",
                   "begin_time": "2026-12-25T09:00:00+08:00", "title": school.assessments[assessment_id]["name"],
                   "score": "0", "right_question_count": 0,
                   "question_count": int(assessment_json(assessment_id, False)["question_count"]),
                   "response": {}, "used_time": 0, "admission_ticket": secrets.token_hex(8)}, **more)
    school.answer_records.append(record)
    return record


def continue_answer(request):
    record, failure = user_record(request, request.form.get("answer_record_id"))
    if failure:
        return failure
    if record["status"] not in ("doing", "paused"):
        # A done record is answered as it stands, so the client can show its result.
        return 200, {"answer_record": record_json(record), "answer_scene": school.answer_scene,
                     "assessment": assessment_json(record["assessment_id"], False),
                     "assessment_response": response_json(record)}
    record["status"] = "doing"
    record["admission_ticket"] = secrets.token_hex(8)
    return 200, {"answer_record": record_json(record), "answer_scene": school.answer_scene,
                 "assessment": assessment_json(record["assessment_id"], False),
                 "assessment_response": response_json(record)}


def keep_response(request):
    """Keeps the response a client sends for its record, when it carries the record's ticket."""
    body = json.loads(request.body or "{}")
    record, failure = user_record(request, body.get("answer_record_id"))
    if failure:
        return None, body, failure
    if record["status"] not in ("doing", "paused") or body.get("admission_ticket") != record.get("admission_ticket"):
        return None, body, error(403, "The answer record can not be changed")
    for section in body.get("section_responses") or []:
        for item in (section or {}).get("item_responses") or []:
            for question in (item or {}).get("question_responses") or []:
                if question.get("question_id"):
                    record["response"][question["question_id"]] = question.get("response") or []
    record["used_time"] = int(body.get("used_time") or 0)
    return record, body, None


def save_answer(request):
    record, body, failure = keep_response(request)
    return failure or (200, body)


def pause_answer(request):
    record, body, failure = keep_response(request)
    if failure:
        return failure
    record["status"] = "paused"
    return 200, record_json(record)


def submit_answer(request):
    record, body, failure = keep_response(request)
    if failure:
        return failure
    return finish_record(record)


def finish_record(record):
    """Grades the record, and keeps the questions it answered wrong (or part right) in the user's
    error book: in the pool of its task's course, or the pool its exercise was taken from."""
    report = answer_report(record)
    record.update(status="reviewing" if report["reviewing"] else "finished", answer_report_id=record["id"],
                  score=str(report["score"]), right_question_count=report["right"], question_count=report["count"])
    task_id = (record.get("task") or {}).get("id")
    pool_id = record.get("poolId") or next((t["courseId"] for t in school.tasks if t["id"] == task_id), None)
    pool = school.wrong_questions.setdefault((record["userId"], pool_id), [])
    for section in report["sections"]:
        for item in section["item_reports"]:
            for question in item["question_reports"]:
                if question["status"] not in ("wrong", "part_right"):
                    continue
                entry = next((e for e in pool if e["questionId"] == question["question_id"]), None)
                if entry:
                    entry["wrongTimes"] += 1
                else:
                    pool.append({"itemId": item["item_id"], "questionId": question["question_id"],
                                 "taskId": task_id, "wrongTimes": 1})
    return 200, record_json(record)


def wrong_pool(request):
    """The logged-in user's wrong questions in the pool of the path, those the filter in the query
    (taskId, exerciseMediaType) asks for."""
    user = current_user(request)
    if not user:
        return None, error(401, "Not logged in")
    pool_id = int(request.path_param)
    filters = {k: v for k, v in request.query.items() if k in ("taskId", "exerciseMediaType")}
    return [e for e in school.wrong_questions.get((user["id"], pool_id), [])
            if all(str(e.get(k)) == v for k, v in filters.items())], None


def get_wrong_questions(request):
    """A page of the pool's items with wrong questions, each with only those, answers shown."""
    entries, failure = wrong_pool(request)
    if failure:
        return failure
    items, seq = [], 0
    for item_id in dict.fromkeys(e["itemId"] for e in entries):
        ids = {e["questionId"] for e in entries if e["itemId"] == item_id}
        questions = [q for q in school.items[item_id]["questions"] if q["id"] in ids]
        items.append(dict(school.items[item_id], questions=[dict(q, seq=str(seq + n + 1)) for n, q in enumerate(questions)]))
        seq += len(questions)
    return page(request, items)


def get_wrong_book_condition(request):
    """The filter's choices: the tasks the pool's questions were answered wrong in."""
    entries, failure = wrong_pool(request)
    if failure:
        return failure
    task_ids = {e["taskId"] for e in entries}
    return 200, [{"title": t["title"], "params": {"taskId": str(t["id"])}} for t in school.tasks if t["id"] in task_ids]


def start_wrong_book_answer(request):
    """An exercise on the pool's wrong questions that the filter asks for."""
    entries, failure = wrong_pool(request)
    if failure:
        return failure
    if not entries:
        return error(404, "No wrong questions to answer")
    assessment_id = "wb%d" % len(school.assessments)
    school.assessments[assessment_id] = {"id": assessment_id, "name": "Wrong questions", "sections": [
        {"id": assessment_id, "name": "Wrong questions", "items": list(dict.fromkeys(e["itemId"] for e in entries))}]}
    # The error book's exercises are answered without an admission ticket.
    record = new_record(current_user(request), assessment_id, poolId=int(request.path_param), admission_ticket=None)
    return 200, {"answer_record": record_json(record), "answer_scene": school.error_book_scene,
                 "assessment": assessment_json(assessment_id, False), "assessment_response": None}


def submit_wrong_book_answer(request):
    record, body, failure = keep_response(request)
    if failure:
        return failure
    if str(record.get("poolId")) != request.path_param:
        return error(404, "No such exercise in the pool")
    return finish_record(record)


def get_answer_record(request):
    record, failure = user_record(request, request.path_param)
    if failure:
        return failure
    report = answer_report(record)
    done = [r for r in school.answer_records if r["assessment_id"] == record["assessment_id"]
            and r["status"] in ("finished", "reviewing")]
    ranking = 1 + sum(1 for r in done if answer_report(r)["score"] > report["score"])
    scene = school.error_book_scene if "poolId" in record else school.answer_scene
    return 200, {"answer_record": record_json(record), "answer_scene": scene,
                 "assessment": assessment_json(record["assessment_id"], True),
                 "assessment_response": response_json(record),
                 "answer_report": {"id": record["id"], "assessment_id": record["assessment_id"],
                                   "answer_record_id": record["id"], "score": str(report["score"]),
                                   "total_score": assessment_json(record["assessment_id"], False)["total_score"],
                                   "right_rate": str(round(100.0 * report["right"] / report["count"])),
                                   "review_time": "0", "section_reports": report["sections"],
                                   "grade": "none", "comment": "", "ranking": str(ranking)}}


def upload_file(request):
    """Keeps the multipart form's file part and answers its id and address."""
    if not current_user(request):
        return error(401, "Not logged in")
    boundary = request.headers.get("Content-Type", "").partition("boundary=")[2].strip('"').encode()
    for part in request.raw.split(b"--" + boundary):
        head, _, content = part.partition(b"\r\n\r\n")
        if b'name="file"' in head:
            name = head.split(b'filename="')[1].split(b'"')[0].decode()
            file_id = str(len(school.files) + 1)
            school.files[file_id] = (name, content[:-2])
            return 200, {"id": file_id, "uri": "http://%s/files/%s/%s" % (request.headers.get("Host"), file_id, name)}
    return error(400, "No file")


def get_assessment_question_favorites(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    assessment_id = request.path.split("/")[-2]
    return 200, [{"id": str(f["id"]), "question_id": str(f["questionId"]), "target_type": f["targetType"],
                  "target_id": str(f["targetId"])} for f in school.favorites
                 if f["userId"] == user["id"] and str(f["targetId"]) == assessment_id]


def finish_task(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    task_id = int(request.path.split("/")[-3])
    school.task_results[(user["id"], task_id)] = "finish"
    return 200, {"result": {"status": "finish"}}


def task_json(task, user=None):
    result = school.task_results.get((user and user["id"], task["id"]))
    return {"id": task["id"], "title": task["title"], "type": task["type"],
            "result": {"status": result} if result else None}


def find_course(course_id):
    return next((c for c in school.courses if str(c["id"]) == str(course_id)), None)


def get_course(request):
    course = find_course(request.path_param)
    return (200, course_json(request, course)) if course else error(404, "No such course")


def get_course_member(request):
    """The user's membership of the course: none (no user) when not joined or not logged in."""
    user = current_user(request)
    course_id = int(request.path_param)
    joined = user is not None and course_id in school.joined.get(user["id"], {}).get("course", [])
    return 200, {"user": user if joined else None, "courseId": course_id, "courseSetId": course_id,
                 "access": {"code": "success" if joined else "member.not_found"}}


def course_view(request):
    return 200, {"success": True}


def get_course_items(request):
    """The course's catalogue as a tree: chapters with their tasks."""
    course_id = int(request.path_param.split("/")[0])
    user = current_user(request)
    tasks = {t["id"]: t for t in school.tasks}
    return 200, [{"type": "chapter", "number": str(n + 1), "title": title,
                  "children": [{"type": "task", "number": "%d.%d" % (n + 1, m + 1), "title": tasks[t]["title"],
                                "task": task_json(tasks[t], user)} for m, t in enumerate(task_ids)]}
                 for n, (title, task_ids) in enumerate(school.chapters.get(course_id, []))]


def course_tasks(course_id):
    return [t for chapter in school.chapters.get(course_id, []) for t in chapter[1]]


def get_learning_progress(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    task_ids = course_tasks(int(request.path_param))
    done = [t for t in task_ids if school.task_results.get((user["id"], t)) == "finish"]
    next_task = next((t for t in task_ids if t not in done), None)
    tasks = {t["id"]: t for t in school.tasks}
    return 200, {"taskCount": len(task_ids), "taskResultCount": len(done),
                 "progress": 100 * len(done) // len(task_ids) if task_ids else 0,
                 "nextTask": task_json(tasks[next_task], user) if next_task else None}


def learn_control(request):
    return (200, {"allowLearn": True}) if current_user(request) else error(401, "Not logged in")


def get_question_markers(request):
    """A video task's question markers, each with its item and, when the user answered it, the
    item's report."""
    user = current_user(request)
    markers = []
    for marker in school.question_markers.get(int(request.query.get("taskId", 0)), []):
        item = dict(school.items[marker["itemId"]])
        response = school.marker_answers.get((user and user["id"], marker["id"]))
        if response is not None:
            reports = []
            for question in item["questions"]:
                status, score = grade_question(question, response)
                reports.append({"question_id": question["id"], "status": status, "response": response,
                                "score": str(score), "comment": ""})
            item["itemReport"] = {"item_id": item["id"], "question_reports": reports}
        markers.append({"id": marker["id"], "second": marker["second"], "item": item})
    return 200, markers


def get_course_exams(request):
    """The course's tests (its testpaper tasks)."""
    tasks = {t["id"]: t for t in school.tasks}
    course_id = int(request.query.get("courseId", 0))
    return 200, [task_json(tasks[t]) for t in course_tasks(course_id) if tasks[t]["type"] == "testpaper"]


def task_ranking(task_id):
    """Everyone's best result on a test, best first: the users' finished records, and other learners."""
    assessment_id = school.task_assessments.get(task_id)
    best = {}
    for record in school.answer_records:
        if record["assessment_id"] == assessment_id and record["status"] == "finished":
            name = next(a["user"]["nickname"] for a in school.users.values() if a["user"]["id"] == record["userId"])
            best[name] = max(best.get(name, 0.0), float(record["score"]))
    for name, score in school.learner_results.get(task_id, []):
        best[name] = float(score)
    ranked = sorted(best.items(), key=lambda entry: -entry[1])
    return [{"ranking": str(n + 1), "nickname": name, "avatar": None, "score": str(score),
             "testTime": "2026-12-20"} for n, (name, score) in enumerate(ranked)]


def get_user_exam_ranking(request):
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    mine = next((r for r in task_ranking(int(request.query.get("taskId", 0))) if r["nickname"] == user["nickname"]), None)
    return 200, mine or {"ranking": "--", "nickname": user["nickname"], "score": "--"}


def get_exam_ranking(request):
    return page(request, task_ranking(int(request.query.get("taskId", 0))))


def get_goods(request):
    course = find_course(request.path_param)
    return (200, {"id": course["id"], "title": course["title"], "specs": {"taskDisplay": 1}}) if course \
        else error(404, "No such goods")


def get_course_tab_notes(request):
    """The notes learners wrote on the course's tasks."""
    course_id = int(request.path_param)
    task_ids = [t["id"] for t in school.tasks if t["courseId"] == course_id]
    return page(request, [note_json(n) for n in school.notes if n["taskId"] in task_ids])


def get_task_note(request):
    """The user's note on a task (empty when none)."""
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    mine = [n for n in school.notes if n["userId"] == user["id"] and n["taskId"] == int(request.path_param)]
    note = mine[-1] if mine else {"content": "", "status": 0}
    return 200, {"id": note.get("id", 0), "content": note["content"], "status": note.get("status", 0)}


def add_task_note(request):
    """Saves the user's note on a task (one per task), shared with the course when isShare is 1."""
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    task_id, content = int(request.form.get("taskId", 0)), request.form.get("content", "")
    if not content.strip() or len(content) > 500:
        return error(400, "A note has 1 to 500 characters")
    mine = [n for n in school.notes if n["userId"] == user["id"] and n["taskId"] == task_id]
    if mine:
        note = mine[-1]
    else:
        note = {"id": max(n["id"] for n in school.notes) + 1, "userId": user["id"], "taskId": task_id}
        school.notes.append(note)
    note.update(content=content, status=int(request.form.get("isShare", 0)))
    return 200, {"id": note["id"], "content": note["content"], "status": note["status"]}


def get_task_summary(request):
    """A homework or exercise task's name and description, and the user's latest record of it."""
    user = current_user(request)
    if not user:
        return error(401, "Not logged in")
    task_id = int(request.path_param.split("/")[1])
    task = next((t for t in school.tasks if t["id"] == task_id), None)
    if task is None or task_id not in school.task_assessments:
        return error(404, "No such task")
    records = [r for r in school.answer_records
               if r["userId"] == user["id"] and r["assessment_id"] == school.task_assessments[task_id]]
    latest = records[-1] if records else None
    return 200, {"taskInfo": {"id": task_id, "name": task["title"], "description": task.get("description"),
                              "latestResult": {"id": int(latest["id"]), "status": latest["status"]} if latest else None}}


def get_course_reviews(request):
    return page(request, school.reviews.get(int(request.path_param), []))


def get_course_threads(request):
    threads = school.threads.get(int(request.path_param), [])
    return page(request, [t for t in threads if t["type"] == request.query.get("type")])


def get_privacy_policy(request):
    return 200, "<html><body><h1>Privacy policy</h1><p>The school keeps your account and study records.</p></body></html>"


def get_article_categories(request):
    return 200, school.article_categories


def get_articles(request):
    """One page of a category's own articles: limit of them from the start-th on."""
    articles = [a for a in school.articles if a["categoryId"] == int(request.query.get("categoryId", 0))]
    start = int(request.query.get("start", 0))
    return 200, articles[start:start + int(request.query.get("limit", 10))]


def post_installed(request):
    if not request.form.get("uuid"):
        return error(400, "Missing uuid")
    school.installs[request.form["uuid"]] = request.form
    return 200, True


def get_installed(request):
    return 200, list(school.installs.values())


def version_tuple(version):
    return tuple(int(part) for part in version.split(".") if part.isdigit())


def get_version(request):
    """The update check: the newest release when it is newer than the version sent, else nothing."""
    release = school.releases.get(request.path_param[:-len("-android")])
    if release is None or version_tuple(release["version"]) <= version_tuple(request.query.get("version", "0")):
        return 200, {}
    return 200, release


def post_version(request):
    """Publishes a new release (form: version, url, updateInfo) as the newest of the code."""
    school.releases[request.path_param[:-len("-android")]] = request.form
    return 200, request.form


ROUTES = {
    ("GET", "/mapi_v2/School/getArticleCategories"): get_article_categories,
    ("GET", "/mapi_v2/School/getArticles"): get_articles,
    ("POST", "/mobstat/installed"): post_installed,
    ("GET", "/mobstat/installed"): get_installed,
    ("GET", "/version/{}"): get_version,
    ("POST", "/version/{}"): post_version,
    ("POST", "/api/tokens"): post_tokens,
    ("DELETE", "/api/tokens/{}"): delete_token,
    ("GET", "/api/me"): get_me,
    ("POST", "/api/im/sync"): post_im_sync,
    ("GET", "/api/me/course_notes"): get_course_notes,
    ("GET", "/api/me/courses"): get_my_courses,
    ("GET", "/api/me/note_courses"): get_note_courses,
    ("GET", "/api/me/classrooms"): get_my_classrooms,
    ("GET", "/api/me/live_course_sets"): get_my_live_course_sets,
    ("GET", "/api/me/live"): get_my_lives,
    ("GET", "/api/me/item_bank_exercises"): get_my_item_bank_exercises,
    ("GET", "/api/me/joined"): get_my_joined,
    ("GET", "/api/me/course_testpapers"): get_test_records,
    ("GET", "/api/me/favorite_questions"): get_favorite_questions,
    ("DELETE", "/api/me/question_favorite/{}"): delete_favorite_question,
    ("DELETE", "/api/me/course_note/{}"): delete_course_note,
    ("GET", "/api/items/{}"): get_item,
    ("GET", "/api/courses/{}"): get_course,
    ("GET", "/api/me/course_members/{}"): get_course_member,
    ("PATCH", "/api/courses/{}/events/course_view"): course_view,
    ("GET", "/api/courses/{}/item_with_lessons"): get_course_items,
    ("GET", "/api/me/course_learning_progress/{}"): get_learning_progress,
    ("GET", "/api/courses/{}/tasks/{}/learn_control"): learn_control,
    ("GET", "/api/question_marker"): get_question_markers,
    ("GET", "/api/course_exam"): get_course_exams,
    ("GET", "/api/user_exam_ranking"): get_user_exam_ranking,
    ("GET", "/api/exam_ranking"): get_exam_ranking,
    ("GET", "/api/goods/{}"): get_goods,
    ("GET", "/api/courses/{}/notes"): get_course_tab_notes,
    ("GET", "/api/courses/{}/reviews"): get_course_reviews,
    ("GET", "/api/courses/{}/tasks/{}/summary"): get_task_summary,
    ("GET", "/api/me/task_note/{}"): get_task_note,
    ("POST", "/api/courses/{}/notes"): add_task_note,
    ("GET", "/api/courses/{}/threads"): get_course_threads,
    ("POST", "/api/tasks/{}/start_answer"): start_answer,
    ("POST", "/api/continue_answer"): continue_answer,
    ("POST", "/api/save_answer"): save_answer,
    ("POST", "/api/pause_answer"): pause_answer,
    ("POST", "/api/submit_answer"): submit_answer,
    ("GET", "/api/answer_record/{}"): get_answer_record,
    ("GET", "/api/wrong_book/{}/question_show"): get_wrong_questions,
    ("GET", "/api/wrong_book/{}/condition"): get_wrong_book_condition,
    ("POST", "/api/wrong_book/{}/start_answer"): start_wrong_book_answer,
    ("POST", "/api/wrong_book/{}/submit_answer"): submit_wrong_book_answer,
    ("GET", "/api/assessments/{}/question_favorites"): get_assessment_question_favorites,
    ("POST", "/api/files"): upload_file,
    ("PATCH", "/api/courses/{}/tasks/{}/events/finish"): finish_task,
    ("POST", "/api/save_question_note"): save_question_note,
    ("POST", "/api/delete_question_note"): delete_question_note,
    ("GET", "/api/me/friends"): get_my_friends,
    ("GET", "/mapi_v2/School/getPrivacyPolicy"): get_privacy_policy,
    ("GET", "/mapi_v2/School/getDiscoverColumns"): get_discover_columns,
    ("GET", "/mapi_v2/School/getSchoolApiToken"): get_school_api_token,
}


def find_route(method, path):
    """The route of a request, and the path's parts that stand in its {} (joined by /)."""
    if (method, path) in ROUTES:
        return ROUTES[(method, path)], ""
    for (route_method, pattern), route in ROUTES.items():
        match = route_method == method and "{}" in pattern and \
            re.match("^" + re.escape(pattern).replace(r"\{\}", "([^/]+)") + "$", path)
        if match:
            return route, "/".join(match.groups())
    return None, ""


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_request(self, method):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        self.raw = self.rfile.read(length) if length else b""
        body = self.raw.decode("utf-8", "replace")
        self.query = {k: v[0] for k, v in parse_qs(url.query).items()}
        self.body = body
        self.form = {k: v[0] for k, v in parse_qs(body).items()}
        route, self.path_param = find_route(method, url.path)
        if route is None:
            status, answer = 404, {"error": {"code": 404, "message": "not found"}}
        else:
            status, answer = route(self)
        html = isinstance(answer, str)
        data = (answer if html else json.dumps(answer)).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ("text/html" if html else "application/json") + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_request("GET")

    def do_POST(self):
        self.handle_request("POST")

    def do_PATCH(self):
        self.handle_request("PATCH")

    def do_DELETE(self):
        self.handle_request("DELETE")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
