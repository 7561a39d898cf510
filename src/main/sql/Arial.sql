-- The dictionary database that MyDatabase copies from the asset Arial.ttf; the build makes that
-- asset from this file with sqlite3.
PRAGMA user_version = 12;

CREATE TABLE engTbl (word TEXT, pos TEXT, meaning TEXT);
INSERT INTO engTbl VALUES
    ('apple', 'noun', 'ፖም'),
    ('apple', 'noun', 'የፖም ዛፍ'),
    ('book', 'noun', 'መጽሐፍ'),
    ('book', 'verb', 'ቦታ ማስያዝ'),
    ('water', 'noun', 'ውሃ'),
    ('cat', 'noun', 'ድመት'),
    ('go', 'verb', 'መሄድ'),
    ('big', 'adjective', 'ትልቅ');

CREATE TABLE amhTbl (word TEXT, meaning TEXT);
INSERT INTO amhTbl VALUES
    ('ፖም', 'apple, fruit'),
    ('መጽሐፍ', 'book'),
    ('ውሃ', 'water, liquid'),
    ('ድመት', 'cat'),
    ('ትልቅ', 'big, large');

CREATE TABLE senTbl (word TEXT, sentence TEXT, pos TEXT);
INSERT INTO senTbl VALUES
    ('apple', 'She ate an apple every day', 'noun'),
    ('book', 'Book your seat early', 'noun, verb'),
    ('water', 'The plants need water', 'noun'),
    ('cat', 'The cat sleeps on the mat', 'noun');

CREATE TABLE saTbl (word TEXT, definition TEXT, synonym TEXT, antonym TEXT);
INSERT INTO saTbl VALUES
    ('apple', 'A round fruit with red or green skin', 'NA', 'NA'),
    ('water', 'A clear liquid that falls as rain', 'aqua', 'NA'),
    ('big', 'Large in size', 'large, huge', 'small');

CREATE TABLE verbTbl (_id INTEGER PRIMARY KEY, word TEXT, meaning TEXT, pos TEXT, past_form TEXT,
    past_participle TEXT, s_es_ies TEXT, ing_form TEXT);
INSERT INTO verbTbl VALUES
    (1, 'go', 'መሄድ', 'verb', 'went', 'gone', 'goes', 'going'),
    (2, 'eat', 'መብላት', 'verb', 'ate', 'eaten', 'eats', 'eating'),
    (3, 'must', 'ግድ መሆን', 'verb', 'NA', 'NA', 'NA', 'NA');

CREATE TABLE amhSenTbl (_id INTEGER PRIMARY KEY, category TEXT, sentence TEXT, meaning TEXT);
INSERT INTO amhSenTbl VALUES
    (1, 'Greeting', 'How are you?', 'እንዴት ነህ?'),
    (2, 'Greeting', 'Good morning', 'እንደምን አደርክ'),
    (3, 'Thanks', 'Thank you very much', 'በጣም አመሰግናለሁ');

CREATE TABLE indexTbl (_id INTEGER PRIMARY KEY, category TEXT, category_two TEXT, img_location TEXT,
    search_tag TEXT, have_image TEXT);
INSERT INTO indexTbl VALUES
    (1, 'Animals', 'እንስሳት', 'animals', 'animals', 'yes'),
    (2, 'Fruits', 'ፍራፍሬ', 'fruits', 'fruits', 'no');

CREATE TABLE wbTbl (_id INTEGER PRIMARY KEY, word TEXT, meaning TEXT, category TEXT, img_location TEXT,
    scientific_name TEXT);
INSERT INTO wbTbl VALUES
    (1, 'cat', 'ድመት', 'Animals', 'cat', 'Felis catus'),
    (2, 'dog', 'ውሻ', 'Animals', 'dog', 'Canis familiaris'),
    (3, 'apple', 'ፖም', 'Fruits', 'apple', 'Malus domestica'),
    (4, 'banana', 'ሙዝ', 'Fruits', 'banana', 'NA');

CREATE TABLE historyTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, meaning TEXT, pos TEXT);

CREATE TABLE bookmarkTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT UNIQUE, meaning TEXT, pos TEXT,
    sentence TEXT);
