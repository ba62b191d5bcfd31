#!/usr/bin/env python3
"""Lists every app resource name the code in src/main/java uses and checks each against the generated R.

Uses found: R.<type>.<name> and com.brirevio.R.<type>.<name> (android.R and other packages' R are not ours),
ids named through com.brirevio.ResourceIds.<name> (looked up like R.id.<name>), layouts named by kotlinx synthetic imports and by data-binding tags ("layout/<name>_0") in DataBinderMapperImpl,
and layouts of binding classes that the code names but com/brirevio/databinding does not hold (FooBarBinding ->
foo_bar). The binding and ButterKnife $$ViewBinder classes in the tree name their ids as R.id.*, so the first
pattern covers them.

Usage: r-names.py [--list] [--where] [ROOT]   (ROOT: the checkout, default: this script's parent's parent)
Exit 1 when a used name is not in target/generated-sources/r/com/brirevio/R.java (run the build first).
"""
import os
import re
import sys

R_USE = re.compile(r'(?<![\w.])(?:com\.brirevio\.)?R\.([a-z]+)\.([A-Za-z_][A-Za-z0-9_]*)')
SYNTHETIC = re.compile(r'import\s+kotlinx\.android\.synthetic\.main\.([A-Za-z0-9_]+)')
DB_TAG = re.compile(r'"layout/([a-z0-9_]+)_0"')
RESOURCE_IDS = re.compile(r'\bResourceIds\.([A-Za-z_][A-Za-z0-9_]*)')
BINDING = re.compile(r'\b([A-Z][A-Za-z0-9]*)Binding\b')
NOT_LAYOUT_BINDINGS = {'View', 'ViewData', ''}


def snake(camel):
    return re.sub(r'(?<!^)(?=[A-Z])', '_', camel).lower()


def uses(root):
    """(type, name) -> sorted list of files (relative to src/main/java) that use it."""
    src = os.path.join(root, 'src', 'main', 'java')
    db_dir = os.path.join(src, 'com', 'brirevio', 'databinding')
    have_binding = {f[:-5] for f in os.listdir(db_dir) if f.endswith('.java')} if os.path.isdir(db_dir) else set()
    found = {}

    def add(t, n, f):
        found.setdefault((t, n), set()).add(f)

    for d, _, files in os.walk(src):
        for fn in files:
            if not fn.endswith(('.java', '.kt')):
                continue
            path = os.path.join(d, fn)
            rel = os.path.relpath(path, src)
            text = open(path, encoding='utf-8', errors='replace').read()
            for t, n in R_USE.findall(text):
                add(t, n, rel)
            for n in RESOURCE_IDS.findall(text):
                if not n.startswith('ResourceId7F'):
                    add('id', n, rel)
            for n in SYNTHETIC.findall(text):
                add('layout', n, rel)
            for n in DB_TAG.findall(text):
                add('layout', n, rel)
            for b in BINDING.findall(text):
                if b in NOT_LAYOUT_BINDINGS or b + 'Binding' in have_binding:
                    continue
                add('layout', snake(b), rel)
    return {k: sorted(v) for k, v in found.items()}


def generated(root):
    """type -> set of names in the generated com.brirevio.R."""
    path = os.path.join(root, 'target', 'generated-sources', 'r', 'com', 'brirevio', 'R.java')
    if not os.path.exists(path):
        sys.exit('r-names: %s is missing: build first (mvn -q -o generate-sources)' % path)
    have, cur = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cur = have.setdefault(m.group(1), set())
            continue
        m = re.match(r'\s*public static final int(?:\[\])? (\w+)\s*=', line)
        if m and cur is not None:
            cur.add(m.group(1))
    return have


def main(argv):
    args = [a for a in argv if not a.startswith('--')]
    root = args[0] if args else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    used = uses(root)
    if '--list' in argv:
        for t, n in sorted(used):
            print('%s.%s' % (t, n) + ('\t' + ' '.join(used[(t, n)]) if '--where' in argv else ''))
        return 0
    have = generated(root)
    missing = [(t, n) for t, n in sorted(used) if n not in have.get(t, ())]
    for t, n in missing:
        print('missing R.%s.%s  (%s)' % (t, n, ', '.join(used[(t, n)][:3])))
    print('r-names: %d names used, %d missing' % (len(used), len(missing)))
    return 1 if missing else 0


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
