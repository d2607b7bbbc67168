#!/usr/bin/env python3
"""Adds to 001_com/src/main/res every resource that the sources name and res/ does not hold yet.

It never rewrites a resource that is there: run it again after code changes, and edit res/ by hand freely.
- layouts: from the generated ViewBinding classes (root type, each looked-up view with its id and type, <include>s),
  else from the ids that the files naming the layout look up;
- values (ids, strings, colours, dimens, arrays, styles, attrs, styleables) from R.<type>.<name> in the code;
- drawables and mipmaps: a small PNG, one solid shape each, colours by name (selected/normal states differ);
- raw: a short tone (WAV); font: a copy of a font on this machine;
- numeric R.id values written into bindings are pinned in values/public.xml.
"""
import os, re, struct, sys, zlib, hashlib, glob, math, shutil
from xml.sax.saxutils import escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, '001_com/src/main/res')
SRC_DIRS = [os.path.join(ROOT, '001_com/src/main/java'), os.path.join(ROOT, 'stubs')]
BIND_DIR = os.path.join(ROOT, '001_com/src/main/java/com/calsavik/calendartime/databinding')
AAR_RES = glob.glob(os.path.join(ROOT, 'target/aar/*/res'))

def sources():
    for d in SRC_DIRS:
        for dp, _, fs in os.walk(d):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    p = os.path.join(dp, f)
                    yield p, open(p, encoding='utf-8', errors='replace').read()

SRCS = dict(sources())
REF = re.compile(r'(?<![\w.])((?:com\.calsavik\.calendartime\.)?)R\.(\w+)\.(\w+)')
refs = {}
for p, t in SRCS.items():
    for m in REF.finditer(t):
        if m.group(3) == 'class':
            continue
        refs.setdefault(m.group(2), set()).add(m.group(3))

# ---- what res/ already holds -------------------------------------------------------------------
have = {}
in_values = set()   # (kind, name) of what a value file defines: never written again
def scan_existing():
    for dp, _, fs in os.walk(RES):
        folder = os.path.basename(dp).split('-')[0]
        for f in fs:
            if folder == 'values':
                t = open(os.path.join(dp, f), encoding='utf-8').read()
                for m in re.finditer(r'<(\w[\w-]*)\s+(?:type="(\w+)"\s+)?name="([^"]+)"', t):
                    tag, typ, name = m.groups()
                    if tag == 'public':
                        continue
                    kind = typ or {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                                   'item': 'id'}.get(tag, tag)
                    have.setdefault(kind, set()).add(name)
                    in_values.add((kind, name))
                for m in re.finditer(r'<attr\s+name="([^"]+)"', t):
                    have.setdefault('attr', set()).add(m.group(1))
            elif folder in ('layout', 'drawable', 'mipmap', 'raw', 'font', 'anim', 'xml', 'menu', 'animator', 'color'):
                have.setdefault(folder, set()).add(f.split('.')[0])
                if folder == 'layout':
                    t = open(os.path.join(dp, f), encoding='utf-8').read()
                    for m in re.finditer(r'@\+id/(\w+)', t):
                        have.setdefault('id', set()).add(m.group(1))
scan_existing()

lib = set()   # names the AARs hold: their resources stay theirs
for d in AAR_RES:
    for dp, _, fs in os.walk(d):
        for f in fs:
            lib.add(f.split('.')[0])
            if os.path.basename(dp).startswith('values'):
                lib |= set(re.findall(r'name="([^"]+)"', open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()))

def need(kind, name):
    return name not in have.get(kind, set()) and name not in lib

def write(rel, text):
    path = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)

def snake(name):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()

# ---- layouts from bindings ---------------------------------------------------------------------
ANDROID_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
VIEWGROUP_HINT = re.compile(r'(Layout|Group|ScrollView|Pager|Bar|Container|Card|Toolbar|Drawer)$')
pinned = {}   # number -> id name
layout_ids = set()

def bindings():
    out = {}
    for f in sorted(os.listdir(BIND_DIR)) if os.path.isdir(BIND_DIR) else []:
        if not f.endswith('Binding.java'):
            continue
        t = open(os.path.join(BIND_DIR, f), encoding='utf-8').read()
        m = re.search(r'inflater\.inflate\(R\.layout\.(\w+)', t)
        if not m:
            continue
        layout = m.group(1)
        imports = dict((i.split('.')[-1], i) for i in re.findall(r'import ([\w.]+);', t))
        rm = re.search(r'public final ([\w.]+) rootView;', t)
        root = rm.group(1) if rm else 'View'
        merge = 'boolean attachToParent' not in t and re.search(r'inflate\(R\.layout\.\w+, parent\)', t)
        body = t[t.find(' bind('):]
        views, cur = [], None
        for line in body.split('\n'):
            im = re.search(r'\bid = (R\.id\.(\w+)|(\d+));', line)
            if im:
                cur = im.group(2) or int(im.group(3))
            fm = re.search(r'([\w.]+(?:<[^>]*>)?) (\w+) = (?:\([\w.]+\) ?)?ViewBindings\.findChildViewById\(rootView, (id|R\.id\.(\w+)|(\d+))\)', line)
            if fm:
                ident = cur if fm.group(3) == 'id' else (fm.group(4) or int(fm.group(5)))
                views.append([fm.group(1).split('<')[0], fm.group(2), ident, None])
            bm = re.search(r'(\w+Binding) \w+ = \1\.bind\((\w+)\)', line)
            if bm:
                for v in views:
                    if v[1] == bm.group(2):
                        v[3] = bm.group(1)
        out[layout] = (root, imports, views, bool(merge))
    return out

def fqn(simple, imports):
    if '.' in simple:
        return simple
    q = imports.get(simple, simple)
    if q.startswith(ANDROID_PKGS) or q == simple and simple in ('View', 'ViewStub', 'WebView', 'SurfaceView', 'TextureView'):
        return simple
    return q

def binding_layout_name(bcls):
    return snake(bcls[:-len('Binding')])

def id_name(ident, field):
    if isinstance(ident, int):
        if ident not in pinned:
            name = snake(field)
            pinned[ident] = name if name not in pinned.values() else f'{name}_{ident & 0xffff:x}'
        return pinned[ident]
    return ident

def layout_xml(root, imports, views, merge):
    ns = ('xmlns:android="http://schemas.android.com/apk/res/android"\n'
          '    xmlns:app="http://schemas.android.com/apk/res-auto"')
    root_tag = 'merge' if merge else fqn(root, imports)
    scroll = re.search(r'ScrollView$', root_tag)
    lines, seen = [], set()
    kids = []
    for typ, field, ident, inc in views:
        name = id_name(ident, field)
        if name in seen:
            continue
        seen.add(name)
        layout_ids.add(name)
        if inc:
            kids.append(f'<include\n        android:id="@+id/{name}"\n        layout="@layout/{binding_layout_name(inc)}"\n'
                        f'        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />')
            continue
        tag = fqn(typ, imports)
        extra = ''
        if tag in ('TextView', 'Button', 'CheckBox', 'RadioButton', 'EditText') or tag.endswith(('TextView', 'Button')):
            extra = '\n        android:minHeight="20dp"'
        kids.append(f'<{tag}\n        android:id="@+id/{name}"\n        android:layout_width="match_parent"\n'
                    f'        android:layout_height="wrap_content"{extra} />')
    if root_tag == 'View' and kids:
        root_tag = 'LinearLayout'   # a plain View can't hold the views the binding looks up
    out = ['<?xml version="1.0" encoding="utf-8"?>']
    orient = ' android:orientation="vertical"' if re.search(r'LinearLayout$', root_tag) else ''
    if not kids:
        out.append(f'<{root_tag} {ns}\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content"{orient} />')
        return '\n'.join(out) + '\n'
    out.append(f'<{root_tag} {ns}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"{orient}>')
    if scroll:
        out.append('    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n'
                   '        android:orientation="vertical">')
        out += ['    ' + k.replace('\n', '\n    ') for k in kids]
        out.append('    </LinearLayout>')
    else:
        for i, k in enumerate(kids):
            # children of frame-like roots are stacked one under another so that each stays readable
            if not orient and root_tag != 'merge':
                if re.search(r'RelativeLayout$', root_tag) and i:
                    prev = re.search(r'@\+id/(\w+)', kids[i - 1]).group(1)
                    k = k.replace(' />', f'\n        android:layout_below="@id/{prev}" />', 1)
                elif re.search(r'ConstraintLayout$', root_tag):
                    prev = re.search(r'@\+id/(\w+)', kids[i - 1]).group(1) if i else None
                    c = f'app:layout_constraintTop_toBottomOf="@id/{prev}"' if prev else 'app:layout_constraintTop_toTopOf="parent"'
                    k = k.replace(' />', f'\n        {c} />', 1)
                elif i:
                    k = k.replace(' />', f'\n        android:layout_marginTop="{min(i, 30) * 24}dp" />', 1)
            out.append('    ' + k)
    out.append(f'</{root_tag}>')
    return '\n'.join(out) + '\n'

BIND = bindings()
for layout, (root, imports, views, merge) in BIND.items():
    if need('layout', layout):
        write(f'layout/{layout}.xml', layout_xml(root, imports, views, merge))
    else:
        for typ, field, ident, inc in views:
            id_name(ident, field)

# layouts with no binding: the ids that the files naming them look up
RV_TYPES = [('setTextViewText', 'TextView'), ('setTextColor', 'TextView'), ('setImageViewResource', 'ImageView'),
            ('setImageViewBitmap', 'ImageView'), ('setRemoteAdapter', 'ListView'), ('setEmptyView', 'TextView'),
            ('addView', 'LinearLayout'), ('removeAllViews', 'LinearLayout'), ('setProgressBar', 'ProgressBar')]
for layout in sorted(refs.get('layout', ())):
    if not need('layout', layout) or layout in BIND:
        continue
    kids = {}
    for p, t in SRCS.items():
        if '/databinding/' in p or not re.search(r'R\.layout\.' + layout + r'\b', t):
            continue
        for m in re.finditer(r'R\.id\.(\w+)', t):
            i = m.group(1)
            ctx = t[max(0, m.start() - 80):m.end() + 10]
            typ = kids.get(i, 'TextView')
            for call, vt in RV_TYPES:
                if call + '(' in ctx:
                    typ = vt
            tm = re.search(r'findViewById<([\w.]+)>\(\s*R\.id\.' + i + r'\b', ctx) or \
                re.search(r'\(([\w.]+)\)\s*\w*\.?findViewById\(\s*R\.id\.' + i + r'\b', ctx)
            if tm and tm.group(1) not in ('View',):
                typ = tm.group(1)
            kids[i] = typ
    views = [[typ, i, i, None] for i, typ in kids.items()]
    write(f'layout/{layout}.xml', layout_xml('LinearLayout', {}, views, False))

# ---- values ------------------------------------------------------------------------------------
def values_file(name, items):
    if items:
        path = os.path.join(RES, f'values/{name}.xml')
        old = open(path, encoding='utf-8').read() if os.path.exists(path) else ''
        head = re.sub(r'\s*</resources>\s*$', '\n', old) if old else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
        write(f'values/{name}.xml', head + ''.join(items) + '</resources>\n')

def uses(pattern):
    return [t for t in SRCS.values() if re.search(pattern, t)]

# ids
ids = sorted((refs.get('id', set()) - layout_ids) | set(pinned.values()))
values_file('gen_ids', [f'    <item type="id" name="{i}" />\n' for i in ids
                         if need('id', i) or i in pinned.values() and ('id', i) not in in_values])
# public.xml pins the numbers written into the bindings
if pinned:
    pub = os.path.join(RES, 'values/public.xml')
    old = open(pub).read() if os.path.exists(pub) else ''
    items = [f'    <public type="id" name="{n}" id="0x{k:08x}" />\n' for k, n in sorted(pinned.items())
             if f'id="0x{k:08x}"' not in old]
    if items:
        body = re.sub(r'\s*</resources>\s*$', '\n', old) if old else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
        write('values/public.xml', body + ''.join(items) + '</resources>\n')

# strings: words from the name; %s for each format argument a caller passes
def words(name):
    w = re.sub(r'[_\W]+', ' ', snake(name)).strip()
    return (w[:1].upper() + w[1:]) if w else name

strings = []
for s in sorted(refs.get('string', ())):
    if not need('string', s):
        continue
    nargs = 0
    for t in SRCS.values():
        for m in re.finditer(r'getString\(\s*R\.string\.' + s + r'\s*,([^;\n]*)', t):
            depth, n = 0, 1
            for ch in m.group(1):
                if ch in '([{':
                    depth += 1
                elif ch in ')]}':
                    if depth == 0:
                        break
                    depth -= 1
                elif ch == ',' and depth == 0:
                    n += 1
            nargs = max(nargs, n)
    text = escape(words(s)).replace("'", "\\'") + ''.join(f' %{i}$s' for i in range(1, nargs + 1))
    strings.append(f'    <string name="{s}" formatted="{"true" if nargs else "false"}">{text}</string>\n')
values_file('gen_strings', strings)

def color_for(name):
    n = name.lower()
    alpha = re.search(r'(?:α|_a|alpha)(\d+)$', name)
    named = re.search(r'_([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})$', name)   # widget_textcolor_FFFFFF: the colour its name gives
    if named:
        return '#' + ('FF' if len(named.group(1)) == 6 else '') + named.group(1).upper()
    if 'transparent' in n:
        rgb = '000000'; a = 0
    else:
        a = int(alpha.group(1)) * 255 // 100 if alpha else 255
        if 'white' in n: rgb = 'FFFFFF'
        elif 'black' in n: rgb = '000000'
        elif 'red' in n or 'delete' in n or 'overdue' in n or 'error' in n: rgb = 'E53935'
        elif 'green' in n or 'success' in n or 'complete' in n: rgb = '43A047'
        elif 'yellow' in n or 'orange' in n or 'gold' in n or 'vip' in n: rgb = 'F9A825'
        elif 'theme' in n or 'main' in n and 'font' not in n or 'blue' in n or 'sel' in n: rgb = '3F6FD8'
        elif 'hint' in n or 'gray' in n or 'grey' in n or 'auxiliary' in n or 'secondary' in n or 'line' in n or 'divider' in n: rgb = '9E9E9E'
        elif 'font' in n or 'text' in n or 'title' in n: rgb = '212121'
        elif 'bg' in n or 'background' in n: rgb = 'F5F5F5'
        else: rgb = '607D8B'
    return f'#{a:02X}{rgb}'

values_file('gen_colors', [f'    <color name="{c}">{color_for(c)}</color>\n' for c in sorted(refs.get('color', ())) if need('color', c)])
values_file('gen_dimens', [f'    <dimen name="{d}">{1 if "one_dp" in d else 16}dp</dimen>\n' for d in sorted(refs.get('dimen', ())) if need('dimen', d)])

arrays = []
for a in sorted(refs.get('array', ())):
    if not need('array', a):
        continue
    n = 7 if 'week' in a else 12 if 'month' in a else 31 if 'lunar' in a else 5
    for t in SRCS.values():
        for m in re.finditer(r'R\.array\.' + a + r'\)\s*\[\s*(\d+)\s*\]', t):
            n = max(n, int(m.group(1)) + 1)
    typed = any(re.search(r'obtainTypedArray\(\s*R\.array\.' + a + r'\b', t) for t in SRCS.values())
    ints = any(re.search(r'getIntArray\(\s*R\.array\.' + a + r'\b', t) for t in SRCS.values())
    if typed:
        raws = sorted(refs.get('raw', ())) or ['silent']
        items = ''.join(f'        <item>@raw/{raws[i % len(raws)]}</item>\n' for i in range(n))
        arrays.append(f'    <array name="{a}">\n{items}    </array>\n')
    elif ints:
        arrays.append(f'    <integer-array name="{a}">\n' + ''.join(f'        <item>{i}</item>\n' for i in range(n)) + '    </integer-array>\n')
    else:
        w = words(a)
        arrays.append(f'    <string-array name="{a}">\n' + ''.join(f'        <item>{escape(w)} {i + 1}</item>\n' for i in range(n)) + '    </string-array>\n')
values_file('gen_arrays', arrays)

def style_for(s):
    n = s.lower()
    if 'anim' in n:
        return f'    <style name="{s}">\n        <item name="android:windowEnterAnimation">@android:anim/fade_in</item>\n' \
               f'        <item name="android:windowExitAnimation">@android:anim/fade_out</item>\n    </style>\n'
    if 'dialog' in n or 'loading' in n:
        return f'    <style name="{s}" parent="Theme.AppCompat.Light.Dialog">\n        <item name="windowNoTitle">true</item>\n    </style>\n'
    if n.startswith('theme'):
        return f'    <style name="{s}" parent="Theme.AppCompat.Light.NoActionBar" />\n'
    if 'progressbar' in n:
        return f'    <style name="{s}" parent="@android:style/Widget.ProgressBar.Horizontal" />\n'
    if 'font' in n:
        return f'    <style name="{s}">\n        <item name="android:textSize">14sp</item>\n    </style>\n'
    return f'    <style name="{s}" />\n'
values_file('gen_styles', [style_for(s) for s in sorted(refs.get('style', ())) if need('style', s)])

# attrs and styleables: the format from how the custom view reads each attribute
aar_attrs = set()
for d in AAR_RES:
    for f in glob.glob(os.path.join(d, 'values*/*.xml')):
        aar_attrs |= set(re.findall(r'<attr name="(\w+)"', open(f, encoding='utf-8', errors='replace').read()))
GETTERS = [('getColor', 'color'), ('getDimension', 'dimension'), ('getDimensionPixelSize', 'dimension'),
           ('getDimensionPixelOffset', 'dimension'), ('getBoolean', 'boolean'), ('getInteger', 'integer'), ('getInt', 'integer'),
           ('getFloat', 'float'), ('getString', 'string'), ('getText', 'string'), ('getResourceId', 'reference'),
           ('getDrawable', 'reference'), ('getColorStateList', 'color')]
styleables = {}
for s in sorted(refs.get('styleable', ())):
    if '_' in s and s.split('_')[0] in refs['styleable']:
        continue
    styleables[s] = {}
for s in sorted(refs.get('styleable', ())):
    for base in styleables:
        if s.startswith(base + '_'):
            attr = s[len(base) + 1:]
            fmt = 'string'
            for t in SRCS.values():
                m = re.search(r'\.(get\w+)\(\s*R\.styleable\.' + s + r'\b', t)
                if m:
                    fmt = dict(GETTERS).get(m.group(1), fmt)
            styleables[base][attr] = fmt
decl = []
for base, attrs in styleables.items():
    if not need('styleable', base):
        continue
    body = ''.join(f'        <attr name="{a}" />\n' if a in aar_attrs else f'        <attr name="{a}" format="{f}" />\n'
                   for a, f in sorted(attrs.items()))
    decl.append(f'    <declare-styleable name="{base}">\n{body}    </declare-styleable>\n')
for a in sorted(refs.get('attr', ())):
    if need('attr', a) and a not in aar_attrs:
        decl.append(f'    <attr name="{a}" format="reference" />\n')
values_file('gen_attrs', decl)

# ---- files: PNG placeholders, sounds, font, anims ---------------------------------------------
PALETTE = [(0x3F, 0x6F, 0xD8), (0x43, 0xA0, 0x47), (0xE5, 0x39, 0x35), (0xF9, 0xA8, 0x25), (0x8E, 0x24, 0xAA),
           (0x00, 0x89, 0x7B), (0x6D, 0x4C, 0x41), (0x54, 0x6E, 0x7A)]

def png(name, w=48, h=48):
    n = name.lower()
    col = PALETTE[int(hashlib.md5(name.encode()).hexdigest(), 16) % len(PALETTE)]
    if re.search(r'(_sel|select|checked|_on\b|_on_|_press|_p$|_h$|_s$)', n):
        col = (0x3F, 0x6F, 0xD8)
    elif re.search(r'(_un|normal|_off|_nor|_n$|disable)', n):
        col = (0xBD, 0xBD, 0xBD)
    elif 'night' in n:
        col = (0x26, 0x32, 0x38)
    elif n.startswith('bg_') and ('black' in n or 'white' in n):
        col = (0x21, 0x21, 0x21) if 'black' in n else (0xFA, 0xFA, 0xFA)
    circle = not re.search(r'(bg|background|shape|banner|cover|line|divider)', n)
    rows = b''
    for y in range(h):
        row = b'\x00'
        for x in range(w):
            inside = (x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2 <= (w / 2 - 2) ** 2 if circle else True
            row += bytes(col) + (b'\xff' if inside else b'\x00')
        rows += row
    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')

for kind in ('drawable', 'mipmap'):
    for d in sorted(refs.get(kind, ())):
        if need(kind, d):
            path = os.path.join(RES, f'{kind}-xhdpi' if kind == 'mipmap' else kind, d + '.png')
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'wb').write(png(d))

def wav(silent):
    rate, secs = 8000, 0.3
    data = bytes(128 if silent else int(128 + 60 * math.sin(2 * math.pi * 660 * i / rate)) for i in range(int(rate * secs)))
    return b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) + \
        b'data' + struct.pack('<I', len(data)) + data

for r in sorted(refs.get('raw', ())):
    if need('raw', r):
        os.makedirs(os.path.join(RES, 'raw'), exist_ok=True)
        open(os.path.join(RES, 'raw', r + '.wav'), 'wb').write(wav('silent' in r))

for f in sorted(refs.get('font', ())):
    if need('font', f):
        os.makedirs(os.path.join(RES, 'font'), exist_ok=True)
        shutil.copy('/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf', os.path.join(RES, 'font', f + '.ttf'))

for a in sorted(refs.get('anim', ())):
    if need('anim', a):
        body = ('<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" '
                f'android:fromXDelta="{"100%" if "enter" in a else "0"}" android:toXDelta="{"100%" if "leave" in a else "0"}" />'
                if 'right' in a else
                '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" '
                f'android:fromAlpha="{"1" if "out" in a else "0"}" android:toAlpha="{"0" if "out" in a else "1"}" />')
        write(f'anim/{a}.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')

print('genres: done', {k: len(v) for k, v in refs.items()})
