#!/usr/bin/env python3
"""Brings excluded files into the build that compile now: takes their lines out of build-excludes.txt, runs
`mvn -q -o test-compile`, puts back the lines of the files that errors name, and repeats until the build is clean.
Usage: python3 scripts/try-excludes.py [PATTERN...]   (regexes on the excluded paths; with none it tries the files
that import an outside library which outside-imports.py now finds resolved). Run `mvn test-compile` once first."""
import importlib.util, os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
EXCLUDES = os.path.join(BASE, 'build-excludes.txt')
MVN = '/work/mvn-slot' if os.path.exists('/work/mvn-slot') else 'mvn'   # the shared machine's build slots


def outside_resolved_users():
    spec = importlib.util.spec_from_file_location('oi', os.path.join(BASE, 'scripts', 'outside-imports.py'))
    oi = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(oi)
    jars, stubs = oi.jar_classes(), oi.stub_classes()
    pkgs = {n.rsplit('.', 1)[0] for n in jars | stubs}
    ok, bad = set(), set()
    for name, users in oi.imports().items():
        key = name[:-2] if name.endswith('.*') else name
        (ok if key in jars or key in stubs or key in pkgs else bad).update(users)
    return ok - bad


def main():
    lines = open(EXCLUDES).read().splitlines()
    if len(sys.argv) > 1:
        wanted = {l for l in lines if any(re.search(p, l) for p in sys.argv[1:])}
    else:
        users = {u.replace('$', '?') for u in outside_resolved_users()}
        wanted = {l for l in lines if l in users}
    print(f'trying {len(wanted)} files')
    for round_ in range(1, 30):
        open(EXCLUDES, 'w').write(''.join(l + '\n' for l in lines if l not in wanted))
        r = subprocess.run([MVN, '-q', '-B', '-o', 'test-compile'], cwd=BASE, capture_output=True, text=True)
        if r.returncode == 137:  # killed (memory): the same round again
            print(f'round {round_}: build killed, again')
            continue
        if r.returncode == 0:
            print(f'round {round_}: clean; {len(wanted)} files brought in')
            for l in sorted(wanted):
                print('  ' + l)
            return
        failed = set()
        for m in re.finditer(r'target/(?:main|test)-src/([^\s:\[]+\.(?:kt|java))', r.stdout + r.stderr):
            failed.add(m.group(1).replace('$', '?'))
        back = failed & wanted
        if not back:
            open(EXCLUDES, 'w').write(''.join(l + '\n' for l in lines))
            sys.exit(f'exit code {r.returncode}; errors outside the tried files:\n' + '\n'.join(sorted(failed)[:20]) + (r.stdout + r.stderr)[-3000:])
        wanted -= back
        print(f'round {round_}: {len(back)} put back, {len(wanted)} left')
        open(os.path.join(BASE, 'target', 'try-excludes.txt'), 'w').write(''.join(l + '\n' for l in sorted(wanted)))
    open(EXCLUDES, 'w').write(''.join(l + '\n' for l in lines))
    sys.exit('no clean build after 30 rounds; exclude list restored')


if __name__ == '__main__':
    main()
