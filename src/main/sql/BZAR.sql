-- The game's database, shipped as the asset BZAR.TTF. The build runs this script again on an old
-- file, so each table is dropped before it is made. Every name and line of text here is made up.
DROP TABLE IF EXISTS software;
DROP TABLE IF EXISTS highscore;
DROP TABLE IF EXISTS cat;
DROP TABLE IF EXISTS song;
DROP TABLE IF EXISTS match;
DROP TABLE IF EXISTS poems;
DROP TABLE IF EXISTS choise;
DROP TABLE IF EXISTS alpha;
DROP TABLE IF EXISTS persiankb;

-- The addresses are the setting that points the game at its web service (stubs/ on this machine).
CREATE TABLE software (_id INTEGER PRIMARY KEY, softid INTEGER, totrun INTEGER, totplay INTEGER,
  rc TEXT, webtext TEXT, imei TEXT, wsadd TEXT, picadd TEXT, ws TEXT, adadd TEXT, gp TEXT);
INSERT INTO software VALUES (1, 0, 0, 0, NULL, NULL, NULL, 'http://127.0.0.1:8090/ws',
  'http://127.0.0.1:8090/pic', 'http://127.0.0.1:8090/', 'http://127.0.0.1:8090/ad',
  'http://127.0.0.1:8090/rate?device=');

CREATE TABLE highscore (_id INTEGER PRIMARY KEY, name TEXT, score INTEGER);
-- One row to start with: the device report reads the best score.
INSERT INTO highscore (name, score) VALUES ('بازیکن', 0);

CREATE TABLE cat (_id INTEGER PRIMARY KEY, cat_id INTEGER, cat_name TEXT, maxp INTEGER, minp INTEGER,
  mincount INTEGER);
INSERT INTO cat (cat_id, cat_name) VALUES (1, 'شاد'), (2, 'غمگین'), (3, 'سنتی'), (4, 'پاپ'), (5, 'کودک'),
  (6, 'محلی'), (7, 'عاشقانه'), (8, 'قدیمی'), (9, 'جدید'), (10, 'ورزشی');

-- Each song's audio is res/raw/song<song_id>.
CREATE TABLE song (_id INTEGER PRIMARY KEY, song_id INTEGER, cat INTEGER, artist TEXT, title TEXT,
  animspeed INTEGER, played INTEGER DEFAULT 0);
INSERT INTO song (song_id, cat, artist, title, animspeed) VALUES
  (1, 1, 'گروه باران', 'روز روشن', 3), (2, 1, 'نوای شب', 'جشن بهار', 3),
  (3, 2, 'مهتاب', 'باران پاییز', 2), (4, 2, 'سپیده', 'شب بی ستاره', 2),
  (5, 3, 'آوای کوه', 'نغمه نی', 2), (6, 3, 'دریا', 'سه تار', 2),
  (7, 4, 'پرنده', 'خیابان', 3), (8, 4, 'ستاره', 'تلفن', 3),
  (9, 5, 'نسیم', 'جوجه زرد', 4), (10, 5, 'گلزار', 'ماهی قرمز', 4),
  (11, 6, 'کوهسار', 'دختر ده', 3), (12, 6, 'رود', 'گندم زار', 3),
  (13, 7, 'شقایق', 'نامه', 2), (14, 7, 'آسمان', 'چشم تو', 2),
  (15, 8, 'نوازنده', 'گرامافون', 2), (16, 8, 'پدربزرگ', 'کوچه باغ', 2),
  (17, 9, 'موج نو', 'شهر شلوغ', 4), (18, 9, 'تیک تاک', 'ساعت', 4),
  (19, 10, 'قهرمان', 'میدان', 4), (20, 10, 'تیم ملی', 'پیروزی', 4);

-- updateStats fills the one match row from the play counts.
CREATE TABLE match (_id INTEGER PRIMARY KEY, c1 INTEGER, c2 INTEGER, c3 INTEGER, c4 INTEGER,
  c5 INTEGER, c6 INTEGER, c7 INTEGER, c8 INTEGER, c9 INTEGER, c10 INTEGER, c1s1 INTEGER,
  c1s2 INTEGER, c2s1 INTEGER, c2s2 INTEGER, c3s1 INTEGER, c3s2 INTEGER, c4s1 INTEGER, c4s2 INTEGER,
  c5s1 INTEGER, c5s2 INTEGER, c6s1 INTEGER, c6s2 INTEGER, c7s1 INTEGER, c7s2 INTEGER, c8s1 INTEGER,
  c8s2 INTEGER, c9s1 INTEGER, c9s2 INTEGER, c10s1 INTEGER);
INSERT INTO match (_id) VALUES (1);

-- A song's lines; the game shows all but the last and asks for the last.
CREATE TABLE poems (_id INTEGER PRIMARY KEY, poem_id INTEGER, poem_sec_no INTEGER, poem_text TEXT);
INSERT INTO poems (poem_id, poem_sec_no, poem_text) VALUES
  (1, 1, 'صبح آمد و خورشید دمید'), (1, 2, 'دل ما از غصه رهید'), (1, 3, 'با هم بخوانیم سرود'),
  (2, 1, 'بهار آمد به باغ ما'), (2, 2, 'گل خندید به روی ما'), (2, 3, 'شادی بیا به خانه ما'),
  (3, 1, 'باران بارید روی شهر'), (3, 2, 'کوچه ها خالی از تو'), (3, 3, 'دلم تنها ماند و سرد'),
  (4, 1, 'شب آمد بی ستاره'), (4, 2, 'ماه رفت پشت ابر'), (4, 3, 'دلم گرفت از این سفر'),
  (5, 1, 'نی می خواند کنار رود'), (5, 2, 'آب می رود به سوی دشت'), (5, 3, 'باد می برد صدای ما'),
  (6, 1, 'سیم ساز نرم می لرزد'), (6, 2, 'شب بلند است و دل بیدار'), (6, 3, 'نغمه ای از دور می آید'),
  (7, 1, 'در خیابان راه می روم'), (7, 2, 'چراغ ها روشن شده'), (7, 3, 'تو را در باد می جویم'),
  (8, 1, 'تلفن زنگ زد دوباره'), (8, 2, 'صدای تو آمد از دور'), (8, 3, 'گفتی فردا می آیی'),
  (9, 1, 'جوجه زرد کوچک من'), (9, 2, 'دنبال مادر می دود'), (9, 3, 'دانه می خورد کنار حوض'),
  (10, 1, 'ماهی قرمز توی تنگ'), (10, 2, 'دور خودش می چرخد'), (10, 3, 'آب را دوست دارد'),
  (11, 1, 'دختر ده به چشمه رفت'), (11, 2, 'کوزه را پر از آب کرد'), (11, 3, 'خندید و برگشت به خانه'),
  (12, 1, 'گندم زار طلایی شد'), (12, 2, 'داس ها را تیز کنید'), (12, 3, 'نان تازه در راه است'),
  (13, 1, 'نامه ای نوشتم برایت'), (13, 2, 'با جوهر آبی دریا'), (13, 3, 'هر کلمه اش یک گل سرخ'),
  (14, 1, 'چشم تو مثل دریاست'), (14, 2, 'من در آن غرق می شوم'), (14, 3, 'دست مرا بگیر و ببر'),
  (15, 1, 'گرامافون قدیمی می خواند'), (15, 2, 'صدای خش خش و ترانه'), (15, 3, 'یاد روزهای رفته'),
  (16, 1, 'در کوچه باغ قدیمی'), (16, 2, 'درخت توت سایه داشت'), (16, 3, 'ما بازی می کردیم تا شب'),
  (17, 1, 'شهر شلوغ و پر صدا'), (17, 2, 'همه در حال دویدن'), (17, 3, 'کسی به ماه نگاه نکرد'),
  (18, 1, 'ساعت می گذرد تند'), (18, 2, 'فرصت کم است برای ما'), (18, 3, 'امروز را زندگی کن'),
  (19, 1, 'به میدان رفتیم با شوق'), (19, 2, 'توپ در دست تیم ما'), (19, 3, 'گل زدیم و شاد شدیم'),
  (20, 1, 'بدو بدو تا خط پایان'), (20, 2, 'نفس ها تند و پاها خسته'), (20, 3, 'پرچم ما بالا رفت');

-- The three-choices help for each song's question: its last line among the last lines of the two
-- songs after it, in a place that moves from song to song.
CREATE TABLE choise (_id INTEGER PRIMARY KEY, songno INTEGER, qq INTEGER, choise1 TEXT,
  choise2 TEXT, choise3 TEXT);
INSERT INTO choise (songno, qq, choise1, choise2, choise3)
  SELECT r.poem_id, r.poem_sec_no - 1,
    CASE r.poem_id % 3 WHEN 0 THEN r.poem_text ELSE a.poem_text END,
    CASE r.poem_id % 3 WHEN 1 THEN r.poem_text WHEN 0 THEN a.poem_text ELSE b.poem_text END,
    CASE r.poem_id % 3 WHEN 2 THEN r.poem_text ELSE b.poem_text END
  FROM poems r
  JOIN poems a ON a.poem_id = r.poem_id % 20 + 1 AND a.poem_sec_no = 3
  JOIN poems b ON b.poem_id = (r.poem_id + 1) % 20 + 1 AND b.poem_sec_no = 3
  WHERE r.poem_sec_no = 3;

-- How each keyboard letter joins: 2 to both sides, 1 only to the letter before it, 0 not at all.
CREATE TABLE alpha (_id INTEGER PRIMARY KEY, alphacode INTEGER, alphatype INTEGER);
INSERT INTO alpha (alphacode, alphatype) VALUES (32, 0), (1570, 1), (1575, 1), (1576, 2), (1662, 2),
  (1578, 2), (1579, 2), (1580, 2), (1670, 2), (1581, 2), (1582, 2), (1583, 1), (1584, 1), (1585, 1),
  (1586, 1), (1688, 1), (1587, 2), (1588, 2), (1589, 2), (1590, 2), (1591, 2), (1592, 2), (1593, 2),
  (1594, 2), (1601, 2), (1602, 2), (1705, 2), (1711, 2), (1604, 2), (1605, 2), (1606, 2), (1608, 1),
  (1607, 2), (1740, 2);

-- Each letter and each of its presentation forms (deform), with the letter (alpha), its isolated
-- form (base), the form's place after the isolated one (type: 0 isolated, 1 final, 2 initial,
-- 3 medial) and status 1 for a presentation form, 0 for the letter itself.
CREATE TABLE persiankb (_id INTEGER PRIMARY KEY, alpha INTEGER, deform INTEGER, base INTEGER,
  type INTEGER, status INTEGER);
INSERT INTO persiankb (alpha, deform, base, type, status) VALUES (32, 32, 32, 0, 0),
  (1570, 1570, 65153, 0, 0), (1575, 1575, 65165, 0, 0), (1576, 1576, 65167, 0, 0),
  (1662, 1662, 64342, 0, 0), (1578, 1578, 65173, 0, 0), (1579, 1579, 65177, 0, 0),
  (1580, 1580, 65181, 0, 0), (1670, 1670, 64378, 0, 0), (1581, 1581, 65185, 0, 0),
  (1582, 1582, 65189, 0, 0), (1583, 1583, 65193, 0, 0), (1584, 1584, 65195, 0, 0),
  (1585, 1585, 65197, 0, 0), (1586, 1586, 65199, 0, 0), (1688, 1688, 64394, 0, 0),
  (1587, 1587, 65201, 0, 0), (1588, 1588, 65205, 0, 0), (1589, 1589, 65209, 0, 0),
  (1590, 1590, 65213, 0, 0), (1591, 1591, 65217, 0, 0), (1592, 1592, 65221, 0, 0),
  (1593, 1593, 65225, 0, 0), (1594, 1594, 65229, 0, 0), (1601, 1601, 65233, 0, 0),
  (1602, 1602, 65237, 0, 0), (1705, 1705, 64398, 0, 0), (1711, 1711, 64402, 0, 0),
  (1604, 1604, 65245, 0, 0), (1605, 1605, 65249, 0, 0), (1606, 1606, 65253, 0, 0),
  (1608, 1608, 65261, 0, 0), (1607, 1607, 65257, 0, 0), (1740, 1740, 64508, 0, 0);
INSERT INTO persiankb (alpha, deform, base, type, status)
  SELECT k.alpha, k.base + f.n, k.base, f.n, 1
  FROM persiankb k JOIN alpha a ON a.alphacode = k.alpha,
    (SELECT 0 AS n UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) f
  WHERE f.n < 2 * a.alphatype;
