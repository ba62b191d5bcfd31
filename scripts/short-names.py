#!/usr/bin/env python3
"""Inventory of the shortened library names (j.*, h.*, e.b.a.*, androidx.databinding.c_2 ...) that the code in
src/main/java uses: each name, the files that use it and the members they reach through it.

usage: python3 scripts/short-names.py [--missing] [--name PREFIX] [--files]
  --missing   only names with no class under stubs/ yet
  --name P    only names starting with P (e.g. j.j0.d)
  --files     list every caller file (default: count and first three)

A name is shortened when its top package is one of SHORT_TOPS (no project package is a single letter), or when its
last segment looks shortened (x, a0, k_2) inside a package that src/main/java does not hold. Inline names are read
only where the first segment is not a variable or parameter of that file.
"""
import os, re, sys
from collections import defaultdict

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs')
SHORT_TOPS = set('cdefhijklmno')
SHORT_SEG = re.compile(r'^[a-z][a-z0-9]{0,2}(_\d+)?$')
IMPORT = re.compile(r'^\s*import\s+(static\s+)?([\w.]+?)(\.\*)?(\s+as\s+\w+)?\s*;?\s*$', re.M)
INLINE = re.compile(r'(?<![\w.$])([cdefhijklmno](?:\.[A-Za-z_]\w*)+)')
INLINE_REAL = re.compile(r'(?<![\w.$])((?:com|androidx|io|org)(?:\.[A-Za-z_]\w*){2,})')
CLASS_SEG = re.compile(r'^[a-z](_\d+)?$|^[a-z][a-z0-9]{0,2}_\d+$')  # a shortened class inside a real package


def strip(text):
    """Drops comments and string/char literals (keeps line structure roughly)."""
    return re.sub(r'//[^\n]*|/\*.*?\*/|"""(?:.|\n)*?"""|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'',
                  lambda m: '""' if m.group(0)[0] in '"\'' else ' ', text, flags=re.S)


def project_packages():
    pk = set()
    for d, _, files in os.walk(SRC):
        if files:
            pk.add(os.path.relpath(d, SRC).replace(os.sep, '.'))
    return pk


def declared(code, name):
    """True when `name` is a local, field, parameter or lambda argument in this file."""
    n = re.escape(name)
    return re.search(r'[\w>\]]\s+%s\s*[=;,):]|\b(?:val|var)\s+%s\b|[(,]\s*%s\s*:|\{\s*%s\s*->|\bfor\s*\(\s*%s\s+in\b'
                     % (n, n, n, n, n), code) is not None


def main():
    args = sys.argv[1:]
    only_missing = '--missing' in args
    all_files = '--files' in args
    prefix = args[args.index('--name') + 1] if '--name' in args else ''
    proj = project_packages()
    texts = {}
    for d, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(('.java', '.kt')):
                p = os.path.join(d, f)
                texts[os.path.relpath(p, SRC)] = strip(open(p, encoding='utf-8', errors='replace').read())

    def is_short(q):
        segs = q.split('.')
        if segs[0] in SHORT_TOPS:
            return True
        pkg = '.'.join(segs[:-1])
        if segs[0] in ('kotlin', 'kotlinx', 'java', 'javax', 'android'):  # imported top-level functions (abs, use, map)
            return False
        return len(segs) > 1 and SHORT_SEG.match(segs[-1]) is not None and pkg not in proj \
            and not any(pkg == p or pkg.startswith(p + '.') for p in proj)

    def stubbed(q):
        """A class file under that name, or one for an outer name that declares the rest as nested types."""
        segs = q.split('.')
        for i in range(len(segs), 1, -1):
            for ext in ('.java', '.kt'):
                path = os.path.join(STUBS, *segs[:i]) + ext
                if os.path.exists(path):
                    text = open(path, encoding='utf-8').read()
                    return all(re.search(r'\b(?:class|interface|enum|object)\s+%s\b' % re.escape(n), text)
                               for n in segs[i:])
        return False

    # 1. imports give the class names
    classes = set()
    imports = defaultdict(dict)  # file -> simple name -> qualified
    imports_all = defaultdict(set)  # file -> every imported simple name
    for f, code in texts.items():
        for m in IMPORT.finditer(code):
            q = m.group(2)
            imports_all[f].add((m.group(4).split()[-1] if m.group(4) else q.rsplit('.', 1)[-1]))
            if m.group(1):  # static import: drop the member
                q = q.rsplit('.', 1)[0]
            if m.group(3) or not is_short(q):
                continue
            classes.add(q)
            alias = m.group(4).split()[-1] if m.group(4) else q.rsplit('.', 1)[-1]
            imports[f][alias] = q
    packages = {c.rsplit('.', 1)[0] for c in classes}

    # 2. inline qualified names: the longest prefix that is a known class, else package + next segment
    uses = defaultdict(lambda: defaultdict(set))  # class -> file -> members
    for f, code in texts.items():
        local = set(imports_all[f]) | set(re.findall(r'\b(?:class|interface|object|enum)\s+(\w+)', code))
        for m in INLINE.finditer(code):
            chain = m.group(1).split('.')
            if chain[0] in local or declared(code, chain[0]):
                continue
            cls = None
            for i in range(len(chain), 1, -1):
                if '.'.join(chain[:i]) in classes:
                    cls = i
                    break
            if cls is None:  # no import names it: drop a called method and trailing constants
                end = len(chain)
                called = code[m.end():m.end() + 1] == '(' and not re.search(r'\bnew\s+$', code[max(0, m.start() - 8):m.start()])
                if called:
                    end -= 1
                while end > 1 and re.match(r'^[A-Z][A-Z0-9_]+$', chain[end - 1]):
                    end -= 1
                if end < 2 or '.'.join(chain[:end - 1]) not in packages and end < 3:
                    continue
                cls = end
            q = '.'.join(chain[:cls])
            classes.add(q)
            rest = chain[cls:]
            uses[q][f].add(rest[0] if rest else '')
        for m in INLINE_REAL.finditer(code):  # com.google....h_2.c_2: the first shortened segment is the class
            chain = m.group(1).split('.')
            cands = [i for i in range(2, len(chain)) if CLASS_SEG.match(chain[i])]
            known = [i for i in cands if stubbed('.'.join(chain[:i + 1])) or '.'.join(chain[:i + 1]) in classes]
            i = (known or cands or [None])[0]
            if i is None or not is_short('.'.join(chain[:i + 1])):
                continue
            q = '.'.join(chain[:i + 1])
            classes.add(q)
            rest = chain[i + 1:]
            uses[q][f].add(rest[0] if rest else '')
        for simple, q in imports[f].items():
            uses[q][f]  # the import alone counts as a use
            s = re.escape(simple)
            for mm in re.finditer(r'(?<![\w.])%s\.(\w+)' % s, code):
                uses[q][f].add(mm.group(1))
            if re.search(r'\bnew\s+%s\s*[(<]' % s, code) or re.search(r'(?<![\w.])%s\s*\(' % s, code):
                uses[q][f].add('<init>')
            if re.search(r'\b(?:extends|implements)\s+(?:[\w.<>, ]+,\s*)?%s\b|\)\s*:\s*(?:[\w.<>(), ]+,\s*)?%s\b' % (s, s), code):
                uses[q][f].add('<super>')
            # members called on variables declared with this type
            for vm in re.finditer(r'(?<![\w.])%s(?:<[^;{}()]*?>)?\s+(\w+)\s*[=;,)]|(\w+)\s*:\s*%s\b' % (s, s), code):
                v = vm.group(1) or vm.group(2)
                for cm in re.finditer(r'(?<![\w.])%s\??\.(\w+)' % re.escape(v), code):
                    uses[q][f].add('.' + cm.group(1))

    shown = 0
    for q in sorted(uses):
        if not q.startswith(prefix) or (only_missing and stubbed(q)):
            continue
        files = uses[q]
        members = sorted(set().union(*files.values()) - {''})
        mark = '' if stubbed(q) else ' (missing)'
        listed = sorted(files) if all_files else sorted(files)[:3] + (['...'] if len(files) > 3 else [])
        print('%s%s: %d files [%s]\n    members: %s' % (q, mark, len(files), ', '.join(listed), ' '.join(members)))
        shown += 1
    print('%d names' % shown, file=sys.stderr)


if __name__ == '__main__':
    main()
