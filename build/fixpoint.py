#!/usr/bin/env python3
"""Shrinks the build to what compiles: runs mvn compile, moves every file with an error into the last group of
build/excluded.txt ("not compiling yet"), repeats until it passes.
--init: first keeps only the groups that stay out for good and empties the last group (everything else comes in).
--fast: also moves out, in the same round, every built file that names a moved-out class (by import or same package).
--readmit: first lets back in every file of the last group that names no class of a file still left out."""
import os, re, subprocess, sys, time
root = os.getcwd()
EXC = 'build/excluded.txt'
SRCROOT = '001_com/src/main/java/'
LAST = '# Not compiling yet: they need classes of parts still to come. This group shrinks as parts land.'
def groups():
    out, cur = [], None
    for l in open(EXC):
        l = l.rstrip('\n')
        if l.startswith('#'):
            cur = [l, []]; out.append(cur)
        elif l.strip():
            if cur is None:
                cur = ['# (no group)', []]; out.append(cur)
            cur[1].append(l.strip())
    return out
def write(gs):
    with open(EXC, 'w') as f:
        for h, ls in gs:
            f.write(h + '\n' + ''.join(x + '\n' for x in sorted(set(ls))) + '\n')
gs = groups()
if not gs or gs[-1][0] != LAST:
    gs.append([LAST, []])
if '--init' in sys.argv:
    gs[-1][1] = []
    write(gs)
def users(bad, allx):
    """Files in the build that name a class of a file in bad, transitively (they would fail next round)."""
    info, index = {}, {}
    for d, _, fs in os.walk(SRCROOT):
        for f in fs:
            p = os.path.join(d, f)
            if f.endswith(('.kt', '.java')):
                s = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(p, errors='ignore').read(), flags=re.S)
                m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
                info[p] = (m.group(1) if m else '', set(re.findall(r'^import\s+([\w.]+)', s, re.M)))
                if p not in allx:
                    for t in set(re.findall(r'\b[A-Z]\w*', s)):
                        index.setdefault(t, []).append(p)
    out, todo = set(), set(bad)
    while todo:
        nxt = set()
        for b in todo:
            c, cp = os.path.basename(b).split('.')[0], info.get(b, ('', set()))[0]
            for p in index.get(c, []):
                if p not in out and p not in bad and (info[p][0] == cp or cp + '.' + c in info[p][1]):
                    out.add(p); nxt.add(p)
        todo = nxt
    return out
def namers(bad):
    """Every source file that names a class of a file in bad (by import or same package), other than that file."""
    info, index = {}, {}
    for d, _, fs in os.walk(SRCROOT):
        for f in fs:
            p = os.path.join(d, f)
            if f.endswith(('.kt', '.java')):
                s = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(p, errors='ignore').read(), flags=re.S)
                m = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
                info[p] = (m.group(1) if m else '', set(re.findall(r'^import\s+([\w.]+)', s, re.M)))
                for t in set(re.findall(r'\b[A-Z]\w*', s)):
                    index.setdefault(t, []).append(p)
    out = set()
    for b in bad:
        if os.path.basename(b).count('.') > 1:   # a piece A.N of class A, which A's own file defines
            continue
        c, cp = os.path.basename(b).split('.')[0], info.get(b, ('', set()))[0]
        out |= {p for p in index.get(c, []) if p != b and (info[p][0] == cp or cp + '.' + c in info[p][1])}
    return out
if '--readmit' in sys.argv:
    # The largest set of last-group files that names no class of a file still left out besides each other.
    last = {x for x in gs[-1][1] if os.path.exists(x)}
    stay = set(x for _, ls in gs[:-1] for x in ls) | (set(gs[-1][1]) - last)
    while True:
        drop = namers(stay) & last
        if not drop:
            break
        last -= drop; stay |= drop
    gs[-1][1] = sorted(stay & set(gs[-1][1]))
    write(gs)
maxr = int(sys.argv[sys.argv.index('--max') + 1]) if '--max' in sys.argv else 30
ERR = re.compile(r'(?:file://)?' + re.escape(root) + r'/(target/app-src/)?([^\s:\[]+\.(?:kt|java))')
for rnd in range(maxr):
    t0 = time.time()
    subprocess.run(['rm', '-rf', 'target/classes', 'target/aar'])   # no class of an earlier round may stand in
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(os.environ.get('FIXLOG', '/tmp/fixpoint') + f'-{rnd}.log', 'w').write(out)
    bad = set()
    for line in out.splitlines():
        if 'ERROR' in line or 'error:' in line or line.startswith('e: '):
            m = ERR.search(line)
            if m:
                real = os.path.realpath(os.path.join(root, m.group(1) or '', m.group(2)))
                bad.add(os.path.relpath(real, root))
    gs = groups()
    allx = set(x for _, ls in gs for x in ls)
    new = sorted(bad - allx)
    print(f'round {rnd}: rc={r.returncode} errors in {len(bad)} files, new {len(new)}, {time.time()-t0:.0f}s', flush=True)
    if r.returncode == 0:
        break
    if not new:
        print('failing with no file to move out; see the log'); break
    if '--fast' in sys.argv:
        new = sorted(set(new) | users(set(new), allx))
    gs[-1][1] += new
    write(gs)
