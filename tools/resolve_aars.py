#!/usr/bin/env python3
"""Resolve the AAR dependency graph of androidx / Google libraries the way Gradle would
(highest requested version wins, strict ranges [x] read as x, Kotlin-multiplatform root
artifacts replaced by their -android variant) and write it as a FLAT, explicit list of
Maven dependencies (each with <exclusions>*:*</exclusions>) into the marked section of
android-libs/pom.xml and android-test-libs/pom.xml.

Why: androidx POMs are written for Gradle. Maven cannot use them transitively:
  * AAR dependencies often lack <type>aar</type> (Maven then looks for a .jar that does not exist),
  * compose modules pin each other with ranges like [1.7.8] that need maven-metadata.xml,
  * KMP root artifacts (e.g. ui-text) have no file of their own; Gradle metadata redirects to ui-text-android.
Plain jar dependencies (kotlin-stdlib, coroutines, guava, androidx *-jvm jars ...) are listed
without exclusions, so Maven resolves their (well-formed) transitive jars itself.

Usage: python3 tools/resolve_aars.py        (run from the project root; needs mvn on PATH)
Input: aar-roots.txt   lines "main g:a:v" or "test g:a:v"
Only fetches POMs / maven-metadata through mvn (dependency:get / dependency:resolve).
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'
MVN = ['mvn', '-q', '-B']
if os.environ.get('M2_REPO'):
    MVN.append('-Dmaven.repo.local=' + M2)

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        out.append((0, int(p), '') if p.isdigit() else (-1, 0, p))  # qualifiers sort below numbers
    return out

def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch_pom(gav):
    g, a, v = gav
    p = pom_path(g, a, v)
    if os.path.exists(p):
        return True
    r = subprocess.run(MVN + ['dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       capture_output=True, text=True, cwd=tempfile.gettempdir())
    return os.path.exists(p)

def served_versions(g, a):
    d = os.path.join(M2, g.replace('.', '/'), a)
    mf = os.path.join(d, 'maven-metadata-central.xml')
    if not os.path.exists(mf):
        with tempfile.TemporaryDirectory() as t:
            open(os.path.join(t, 'pom.xml'), 'w').write(
                f'<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>m</artifactId>'
                f'<version>1</version><packaging>pom</packaging><dependencies><dependency><groupId>{g}</groupId>'
                f'<artifactId>{a}</artifactId><version>[0,)</version><type>pom</type><exclusions><exclusion>'
                f'<groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency></dependencies></project>')
            subprocess.run(MVN + ['dependency:resolve'], cwd=t, capture_output=True)
    if not os.path.exists(mf):
        return []
    return re.findall(r'<version>([^<]+)</version>', open(mf).read())

def parse_pom(g, a, v):
    t = ET.parse(pom_path(g, a, v)).getroot()
    txt = open(pom_path(g, a, v)).read()
    packaging = (t.findtext(NS + 'packaging') or 'jar').strip()
    props = {'project.version': v, 'pom.version': v, 'version': v}
    for pe in t.findall(f'{NS}properties/*'):
        props[pe.tag.replace(NS, '')] = (pe.text or '').strip()
    def interp(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    deps = []
    for d in t.findall(f'{NS}dependencies/{NS}dependency'):
        scope = (d.findtext(NS + 'scope') or 'compile').strip()
        if scope not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '').strip() == 'true':
            continue
        ver = interp((d.findtext(NS + 'version') or '').strip())
        ver = ver.strip('[]') if re.fullmatch(r'\[[^,]+\]', ver) else ver
        if ',' in ver or not ver:
            print(f'  ! {g}:{a}:{v}: dependency {d.findtext(NS+"artifactId")} has version {ver!r}', file=sys.stderr)
            ver = re.sub(r'[\[\]()]', '', ver).split(',')[0]
        deps.append((d.findtext(NS + 'groupId').strip(), d.findtext(NS + 'artifactId').strip(), ver,
                     (d.findtext(NS + 'type') or 'jar').strip()))
    gradle = 'published-with-gradle-metadata' in txt
    kmp_root = gradle and any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _, _ in deps)
    return packaging, kmp_root, deps

def main():
    roots, align = [], {}
    for line in open(os.path.join(ROOT, 'aar-roots.txt')):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('align '):          # like Gradle's version constraints: whole group at one version
            _, grp, ver = line.split()
            align[grp] = ver
            continue
        kind, coord = line.split()
        g, a, v = coord.split(':')
        roots.append((kind, g, a, v))
    want = {}          # (g,a) -> highest requested version
    edges = {}         # (g,a) -> set of (g,a) it depends on (after resolution)
    kind_of = {}       # (g,a) -> 'aar' | 'jar' | 'root'
    bumped = {}
    for _, g, a, v in roots:
        v = align.get(g, v)
        want[(g, a)] = max(want.get((g, a), v), v, key=vkey)
    done = {}
    while True:
        todo = [(ga, v) for ga, v in want.items() if done.get(ga) != v]
        if not todo:
            break
        with ThreadPoolExecutor(4) as ex:
            ok = list(ex.map(lambda t: fetch_pom((t[0][0], t[0][1], t[1])), todo))
        for ((g, a), v), good in zip(todo, ok):
            if not good:
                vs = [x for x in served_versions(g, a) if vkey(x) >= vkey(v) and not re.search('alpha|beta|rc|dev', x)]
                if not vs:
                    sys.exit(f'not served: {g}:{a}:{v} (no higher release either)')
                nv = min(vs, key=vkey)
                print(f'  {g}:{a}:{v} is not served here -> using {nv}', file=sys.stderr)
                bumped[(g, a)] = (v, nv)
                want[(g, a)] = nv
                continue
            done[(g, a)] = v
            packaging, root, deps = parse_pom(g, a, v)
            kind = 'root' if root else ('aar' if packaging == 'aar' else 'jar')
            kind_of[(g, a)] = kind
            if kind == 'jar':
                edges[(g, a)] = set()
                continue          # Maven resolves jar transitives itself
            edges[(g, a)] = set()
            for dg, da, dv, dt in deps:
                edges[(g, a)].add((dg, da))
                if dg in align:
                    dv = align[dg]
                cur = want.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    if (dg, da) in bumped and vkey(dv) <= vkey(bumped[(dg, da)][1]):
                        continue
                    want[(dg, da)] = dv
    def closure(kinds):
        seen, stack = set(), [(g, a) for k, g, a, v in roots if k in kinds]
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            stack.extend(edges.get(ga, ()))
        return seen
    main_set = closure({'main'})
    all_set = closure({'main', 'test'})
    def render(gas):
        out = []
        for g, a in sorted(gas):
            k = kind_of[(g, a)]
            if k == 'root':
                continue
            v = want[(g, a)]
            if k == 'aar':
                out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                           f'<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
            else:
                out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
        return '\n'.join(out)
    for module, gas in (('android-libs', main_set), ('android-test-libs', all_set - main_set)):
        path = os.path.join(ROOT, module, 'pom.xml')
        pom = open(path).read()
        new = re.sub(r'(<!-- BEGIN generated by tools/resolve_aars.py -->).*?(\s*<!-- END generated -->)',
                     lambda m: m.group(1) + '\n' + render(gas) + m.group(2), pom, flags=re.S)
        open(path, 'w').write(new)
        n_aar = sum(1 for ga in gas if kind_of[ga] == 'aar')
        n_jar = sum(1 for ga in gas if kind_of[ga] == 'jar')
        print(f'{module}: {n_aar} AARs, {n_jar} jars')
    for ga, (o, n) in sorted(bumped.items()):
        print(f'bumped {ga[0]}:{ga[1]} {o} -> {n} (requested version not served)')

if __name__ == '__main__':
    main()
