#!/usr/bin/env python3
"""Lists every outside import of src/main/java (neither the platform, the Kotlin standard library, the project's own
packages nor the shortened names that stubs/ holds) and what resolves it: a jar or AAR of the pom, stubs/, or nothing.
Usage: python3 scripts/outside-imports.py [-m] [--missing]   (run `mvn test-compile` once first: it unpacks the AARs;
-m lists one line per package instead of per class, --missing only the unresolved ones)"""
import os, re, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OWN = ('android.', 'java.', 'javax.', 'kotlin.', 'kotlinx.android.synthetic', 'dalvik.', 'org.json.', 'org.w3c.',
       'org.xml.', 'org.xmlpull.', 'org.apache.http.', 'com.brirevio.', 'app.', 'flv.', 'media.', 'io.', 'net.', 'ui.',
       'com.conviva.', 'com.ralrelix.', 'com.zalsavo.', 'com.localytics.', 'com.jalderix.', 'com.bridator.',
       'com.britevio.', 'R.',
       # SDK-internal packages that the 'side' part writes (and other project packages without a library behind them)
       'sdk.', 'lib.', 'support.logging.', 'common.', 'core.', 'data.', 'network.', 'wrapper.', 'xml.', 'vendor.',
       'player.')
# the project's packages io.* and net.* hold outside ones too
OUTSIDE_AGAIN = ('io.reactivex.', 'io.branch.', 'io.radar.', 'io.rover.', 'io.realm.', 'io.fabric.', 'io.github.',
                 'net.danlew.', 'net.openid.', 'com.conviva.sdk.', 'com.conviva.api.', 'com.localytics.android.',
                 'io.apollographql', 'io.opentracing', 'net.hockeyapp')
IMPORT = re.compile(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?\s*(?:as\s+\w+)?\s*;?\s*$', re.M)


def outside(name):
    if name.startswith('android.support.') and not name.startswith('android.support.v4.media.'):
        return True  # the old support library (androidx.media still holds android.support.v4.media)
    parts = name.rstrip('.').split('.')
    if re.match(r'^[a-z]\w?$', parts[0]) or any(re.match(r'^[a-z]\d?$', p) for p in parts[1:]) \
            or re.search(r'_\d+$', parts[-1]):  # shortened names: the obfuscated part's stubs
        return False
    if name.startswith(('kotlin.', 'kotlinx.')):
        return name.startswith('kotlinx.coroutines') or name.startswith('kotlinx.serialization')
    return name.startswith(OUTSIDE_AGAIN) or not name.startswith(OWN)


def jar_classes():
    """class names (dotted, nested classes too) in the pom's jars and unpacked AARs"""
    names = set()
    cp_file = os.path.join(BASE, 'target', 'outside-cp.txt')
    if not os.path.exists(cp_file) or os.path.getmtime(cp_file) < os.path.getmtime(os.path.join(BASE, 'pom.xml')):
        mvn = '/work/mvn-slot' if os.path.exists('/work/mvn-slot') else 'mvn'   # the shared machine's build slots
        subprocess.run([mvn, '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp_file], cwd=BASE,
                       check=True, stdout=subprocess.DEVNULL)
    jars = open(cp_file).read().strip().split(os.pathsep)
    aars = os.path.join(BASE, 'target', 'aars')
    for root, _, files in os.walk(aars):
        jars += [os.path.join(root, f) for f in files if f.endswith('.jar')]
    for j in jars:
        if j.endswith('.jar') and os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith('.class'):
                        names.add(n[:-6].replace('/', '.').replace('$', '.'))
                        if n.endswith('Kt.class') and '$' not in n:  # Kotlin top-level functions such as SupervisorJob()
                            pkg = n.rsplit('/', 1)[0].replace('/', '.')
                            names.update(pkg + '.' + c for c in utf8_constants(z.read(n)) if re.match(r'^[A-Z]\w*$', c))
    return names


def utf8_constants(data):
    """the UTF-8 strings of a class file's constant pool (member names among them)"""
    out, i, n = [], 10, int.from_bytes(data[8:10], 'big')
    k = 1
    while k < n:
        tag = data[i]
        if tag == 1:
            ln = int.from_bytes(data[i + 1:i + 3], 'big')
            out.append(data[i + 3:i + 3 + ln].decode('utf-8', 'replace'))
            i += 3 + ln
        else:
            i += {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            k += 1 if tag in (5, 6) else 0  # long and double take two slots
        k += 1
    return out


def stub_classes():
    names = set()
    stubs = os.path.join(BASE, 'stubs')
    for root, _, files in os.walk(stubs):
        for f in files:
            if f.endswith(('.java', '.kt')):
                pkg = os.path.relpath(root, stubs).replace(os.sep, '.')
                names.add(pkg + '.' + f.rsplit('.', 1)[0])
                src = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'\b(?:class|interface|enum|object)\s+(\w+)', src):
                    names.add(pkg + '.' + m.group(1))  # nested and extra top-level types, loosely
    return names


def imports():
    found = {}
    src = os.path.join(BASE, 'src', 'main', 'java')
    own = {os.path.relpath(os.path.join(r, f), src).rsplit('.', 1)[0].replace(os.sep, '.')
           for r, _, fs in os.walk(src) for f in fs}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(root, f)
                for m in IMPORT.finditer(open(p, encoding='utf-8', errors='replace').read()):
                    static, name, star = m.groups()
                    if static or (f.endswith('.kt') and not star and name.split('.')[-1][:1].islower()):
                        name, star = name.rsplit('.', 1)[0], '.*'  # a member: keep its class (or package for top-level functions)
                    if outside(name + '.') and name not in own:
                        found.setdefault(name + ('.*' if star else ''), []).append(os.path.relpath(p, src))
    return found


def main():
    per_pkg, missing_only = '-m' in sys.argv, '--missing' in sys.argv
    jars, stubs = jar_classes(), stub_classes()
    pkgs_j = {n.rsplit('.', 1)[0] for n in jars}
    pkgs_s = {n.rsplit('.', 1)[0] for n in stubs}
    rows = {}
    for name, users in sorted(imports().items()):
        key = name[:-2] if name.endswith('.*') else name
        if key not in jars and key not in stubs and (key.rsplit('.', 1)[0] in jars or key.rsplit('.', 1)[0] in stubs):
            key = key.rsplit('.', 1)[0]  # a member imported by name (Class.CONSTANT)
        if key in jars or (name.endswith('.*') and key in pkgs_j) or key in pkgs_j:
            how = 'pom'
        elif key in stubs or (name.endswith('.*') and key in pkgs_s):
            how = 'stubs'
        else:
            how = 'MISSING'
        if per_pkg:
            pkg = key if name.endswith('.*') else key.rsplit('.', 1)[0]
            old = rows.get(pkg, ('pom', 0))
            rows[pkg] = (how if how == 'MISSING' or old[0] == 'MISSING' else old[0] if old[0] == 'stubs' else how,
                         old[1] + len(users))
        else:
            rows[name] = (how, len(users))
    for name, (how, n) in sorted(rows.items()):
        if not missing_only or how == 'MISSING':
            print(f'{how:8} {n:4}  {name}')
    print(f"# {sum(1 for h, _ in rows.values() if h == 'MISSING')} of {len(rows)} unresolved", file=sys.stderr)


if __name__ == '__main__':
    main()
