#!/bin/bash
# Compiles the app with the start closure (scripts/closure.txt: BrirevioApplication.kt and the files that name it
# and one another) taken out of build-excludes.txt, without touching that file. Run inside a checkout.
# Writes target-closure/closure-errors.txt (one line per error: path<TAB>line<TAB>message) and prints error counts per file.
# MVN (default: mvn) may name a wrapper; extra arguments go to Maven.
cd "$(dirname "$0")/.." || exit 1
# builds in target-closure/, so that target/ keeps the normal build
mkdir -p target-closure
grep -vxFf scripts/closure.txt build-excludes.txt > target-closure/closure-excludes.txt
${MVN:-mvn} -B compile -Dbuild.dir="$PWD/target-closure" -Dbuild.excludes="$PWD/target-closure/closure-excludes.txt" "$@" > target-closure/closure-build.log 2>&1
rc=$?
python3 - <<'PY'
import re
out = []
for line in open('target-closure/closure-build.log', errors='ignore'):
    m = re.search(r'(?:e: file://)?\S*?/target(?:-closure)?/main-src/(\S+?\.(?:kt|java))(?::(\d+):\d+|:\[(\d+),\d+\])\s*(.*)', line)
    if m and ('ERROR' in line or line.startswith('e:')):
        out.append((m.group(1), m.group(2) or m.group(3), m.group(4).strip()))
seen = []
for o in out:
    if o not in seen: seen.append(o)
with open('target-closure/closure-errors.txt', 'w') as f:
    for p, l, msg in seen: f.write(f'{p}\t{l}\t{msg}\n')
counts = {}
for p, _, _ in seen: counts[p] = counts.get(p, 0) + 1
for p, n in sorted(counts.items(), key=lambda x: -x[1]): print(f'{n:5d} {p}')
print(f'{len(seen)} errors in {len(counts)} files')
PY
if [ $rc -ne 0 ] && ! grep -q 'Failed to execute goal' target-closure/closure-build.log; then echo "BUILD DID NOT FINISH (rc $rc, e.g. killed for memory): the counts above mean nothing; run again"; fi
exit $rc
