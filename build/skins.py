#!/usr/bin/env python3
"""Writes the resources of each skin part (build/skins.txt): NNN_*/src/main/AndroidManifest.xml and res/, one resource for
every name the part's R.java holds. Colours are the app's own colours (001_com/src/main/res/values) turned to the skin's
hue; a night skin darkens the light greys and lightens the dark ones, so text stays readable on its backgrounds.
Drawables and mipmaps are one solid colour each (a drawable the app writes as a shape or selector keeps its form),
dimens the app's values. build/prepare.sh packs each part into its
skin file. Run it again after a skin's R.java changes."""
import colorsys, glob, os, re
from xml.sax.saxutils import escape

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_RES = os.path.join(ROOT, '001_com/src/main/res/values')

def app_values(tag):
    vals = {}
    for f in glob.glob(os.path.join(APP_RES, '*.xml')):
        for name, v in re.findall(r'<%s name="([^"]+)"[^>]*>([^<]*)</%s>' % (tag, tag), open(f, encoding='utf-8').read()):
            vals.setdefault(name, v.strip())
    return vals

COLORS, DIMENS = app_values('color'), app_values('dimen')

def base_color(name, seen=()):
    v = COLORS.get(name, '')
    if v.startswith('@color/') and v[7:] not in seen:
        return base_color(v[7:], seen + (name,))
    m = re.fullmatch(r'#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})', v)
    if not m:
        return None
    h = m.group(1)
    return int(h, 16) | (0xFF000000 if len(h) == 6 else 0)

def skinned(argb, hue, night, name=''):
    a, rgb = argb >> 24 & 0xFF, [(argb >> s & 0xFF) / 255 for s in (16, 8, 0)]
    h, s, v = colorsys.rgb_to_hsv(*rgb)
    if s > 0.15:
        h = hue / 360
    elif night and 'always' not in name.replace('allways', 'always'):
        v = 1 - v * 0.85
    r, g, b = (round(x * 255) for x in colorsys.hsv_to_rgb(h, s, v))
    return '#%02X%02X%02X%02X' % (a, r, g, b)

def accent(hue, night):
    return skinned(0xFF000000 | 0x3F6FD8, hue, night) if not night else skinned(0xFF2A4A90, hue, night)

def r_names(path):
    out, cur = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cur = out.setdefault(m.group(1), [])
            continue
        m = re.search(r'static final int (\S+) =', line)
        if m and cur is not None:
            cur.append(m.group(1))
    return out

def write(part, hue):
    rjava = glob.glob(os.path.join(ROOT, part, 'src/main/java/**/R.java'), recursive=True)[0]
    pkg = re.search(r'^package ([\w.]+);', open(rjava, encoding='utf-8').read(), re.M).group(1)
    names, night = r_names(rjava), part.endswith('_night')
    main = os.path.join(ROOT, part, 'src/main')
    os.makedirs(os.path.join(main, 'res/values'), exist_ok=True)
    with open(os.path.join(main, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s">\n'
                '    <application android:hasCode="false" />\n</manifest>\n' % pkg)
    fill = accent(hue, night)
    rows = []
    for n in names.get('color', []):
        c, m = base_color(n), re.fullmatch(r'(.+)_α(\d+)', n)
        if c is None and m and base_color(m.group(1)) is not None:
            c = base_color(m.group(1)) & 0xFFFFFF | round(int(m.group(2)) * 2.55) << 24
        rows.append('<color name="%s">%s</color>' % (n, skinned(c, hue, night, n) if c is not None else fill))
    for n in names.get('drawable', []):
        src = os.path.join(ROOT, '001_com/src/main/res/drawable/%s.xml' % n)
        if not os.path.exists(src):
            rows.append('<drawable name="%s">%s</drawable>' % (n, fill))
            continue
        # a shape or selector of the app's: the same form, its colours turned to the skin's
        os.makedirs(os.path.join(main, 'res/drawable'), exist_ok=True)
        with open(os.path.join(main, 'res/drawable/%s.xml' % n), 'w', encoding='utf-8') as f:
            f.write(re.sub(r'@color/(\w+)', lambda m: skinned(base_color(m.group(1)) or 0xFF3F6FD8, hue, night, m.group(1)),
                           open(src, encoding='utf-8').read()))
    rows += ['<item type="mipmap" name="%s">%s</item>' % (n, fill) for n in names.get('mipmap', [])]
    rows += ['<dimen name="%s">%s</dimen>' % (n, DIMENS.get(n, '0dp') if not DIMENS.get(n, '').startswith('@') else '0dp')
             for n in names.get('dimen', [])]
    rows += ['<style name="%s" />' % n for n in names.get('style', [])]
    rows += ['<item type="id" name="%s" />' % n for n in names.get('id', [])]
    with open(os.path.join(main, 'res/values/skin.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join('    %s\n' % r for r in rows) + '</resources>\n')
    if names.get('layout'):
        os.makedirs(os.path.join(main, 'res/layout'), exist_ok=True)
    for n in names.get('layout', []):
        with open(os.path.join(main, 'res/layout/%s.xml' % n), 'w') as f:
            f.write('<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                    '    android:layout_width="match_parent" android:layout_height="wrap_content"\n'
                    '    android:background="%s" />\n' % fill)

for line in open(os.path.join(ROOT, 'build/skins.txt')):
    if line.strip() and not line.startswith('#'):
        part, _, hue = line.split()
        write(part, int(hue))
